/*
 * Routes a stop-reason string to a handler through StopReasonType and passes the JSON payload to
 * it. Most handlers set the intercept flag, post AtKit.stopGame(0), turn the payload's code into
 * text through ErrorInfo or a string resource, and add url, code and detail through appendDetail.
 * They report the result to the manager's listener through onPlayErrorStop or onPlayError. Some
 * branches read or change static flags in Constants, so the outcome also depends on reconnect,
 * first-frame and queue state. The interceptStop and stopHandled flags carry state across calls
 * until setInterceptStop(false) clears them.
 */
package com.media.atkit.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.PriviLioManager;
import com.media.atkit.AtKit;
import com.media.atkit.Constants;
import com.media.atkit.R;
import com.media.atkit.business.ResourceManager;
import com.media.atkit.enums.StopReasonType;
import com.media.atkit.handler.StopReasonHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class StopReasonHandlerFactory {
    /**
     * Filled once by the constructor. A type with no entry here makes handleStopReason return
     * false without stopping anything.
     */
    private final Map<StopReasonType, StopReasonHandler> handlers = new ConcurrentHashMap<>();
    private final PriviLioManager manager;

    /**
     * Set to true by every handler that posts stopGame. Only setInterceptStop or
     * setInterceptStopFlag clear it.
     */
    private boolean interceptStop = false;

    /**
     * Makes handleNoOperation act only once per stop. setInterceptStop(false) clears it.
     */
    private boolean stopHandled = false;

    /**
     * Shared by most stop types. It picks the reported code from "message", and some codes are
     * remapped or retried depending on Constants flags.
     */
    public StopReasonHandler mDefauleStopReasonHandler = new StopReasonHandler() {
        @Override
        public boolean handleStopReason(JSONObject jsonObject) {
            // The flag is set and the stop is posted before the listener check, so the game stops
            // even when no listener is attached.
            setInterceptStopFlag(true);
            AtKit.post(() -> AtKit.stopGame( 0));
            if (getManager().getListener() != null) {
                // optInt gives 0 when "message" is absent or not numeric. In that case the payload
                // is only logged and no error reaches the listener.
                int msg = jsonObject.optInt("message");
                if(msg == 0) {
                    Log.sendStopReason(jsonObject);
                } else if(msg == 201014) {
                    String errorInfo = ErrorInfo.getErrorMessage(msg);
                    getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
                }
                else if(msg == 201008) {
                    LogUtils.d("201008 isReconnect status: " + Constants.isReconnect);
                    if(Constants.isReconnect) {
                        // During a reconnect, 201008 is reported as 200101 instead, and 201011
                        // below is reported as 200100.
                        msg = 200101;
                        String errorInfo = ErrorInfo.getErrorMessage(msg);
                        getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
                    } else {
                        String errorInfo = ErrorInfo.getErrorMessage(msg);
                        getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
                    }
                } else if(msg == 201011) {
                    LogUtils.d("201011 isReconnect status: " + Constants.isReconnect);
                    if(Constants.isReconnect) {
                        msg = 200100;
                        String errorInfo = ErrorInfo.getErrorMessage(msg);
                        getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
                    } else {
                        String errorInfo = ErrorInfo.getErrorMessage(msg);
                        getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
                    }
                } else if(msg == 200019) {
                    LogUtils.d("200019 firstFrame status: " + Constants.firstFrame);
                    // If the first frame has already arrived, 200019 is reported at once. Before
                    // the first frame, the code retries the cloud PC connection a single time.
                    if(Constants.firstFrame) {
                        String errorInfo = ErrorInfo.getErrorMessage(msg);
                        getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
                    } else {
                        LogUtils.d("200019 cloudpcNeedRetryConnect status: " + Constants.cloudpcNeedRetryConnect);
                        if(!Constants.cloudpcNeedRetryConnect) {
                            // The flag is set before cloudPcError, so a second 200019 before the
                            // first frame takes the error branch. Nothing in this class resets the
                            // flag.
                            Constants.cloudpcNeedRetryConnect = true;
                            getManager().cloudPcError();//云主机异常断开且尚未重连过，则发起重连
                        }else {//云主机异常断开且已发起过重连，则直接报错
                            LogUtils.e("收到云主机异常断开, 但是已经发起过一次重连，所以直接报错");
                            String errorInfo = ErrorInfo.getErrorMessage(msg);
                            getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
                        }
                    }
                } else {
                    String errorInfo = ErrorInfo.getErrorMessage(msg);
                    getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
                }
            }
            return true;
        }
    };

    /**
     * Handlers are registered eagerly, so dispatch can run as soon as construction finishes.
     */
    public StopReasonHandlerFactory(PriviLioManager manager) {
        this.manager = manager;
        registerHandlers();
    }

    private void registerHandlers() {
        // 心跳处理器
        handlers.put(StopReasonType.HEARTBEAT, StopReasonHandlerFactory::handleHeartbeat);

        // 游戏错误
        handlers.put(StopReasonType.GAME_ERROR, mDefauleStopReasonHandler);

        // 连接失败
        handlers.put(StopReasonType.CONNECT_FAIL, mDefauleStopReasonHandler);

        // 数据格式错误
        handlers.put(StopReasonType.DATA_FORMAT_ERROR, mDefauleStopReasonHandler);

        // 时间限制
        handlers.put(StopReasonType.TIME_LIMIT, mDefauleStopReasonHandler);

        // 实例错误
        handlers.put(StopReasonType.INSTANCE_ERROR, mDefauleStopReasonHandler);

        // 等待结束
        handlers.put(StopReasonType.WAIT_END, mDefauleStopReasonHandler);

        // Token无效
        handlers.put(StopReasonType.TOKEN_INVALID, new StopReasonHandler() {
            @Override
            public boolean handleStopReason(JSONObject jsonObject) {
                setInterceptStopFlag(true);
                AtKit.post(() -> AtKit.stopGame( 0));
                if (!Constants.startLeaveQueue) {
                    if(getManager().getListener() != null) {
                        int message = jsonObject.optInt("message", 0);
                        // The branch needs "statusCode" to be present and not JSON null. The value
                        // is shifted by 200100: statusCode 3 becomes 200103 and is reported as
                        // that, while statusCode 0 gives 200100 and falls back to "message".
                        if (!jsonObject.isNull("statusCode") && jsonObject.has("statusCode")) {
                            int statusCode = jsonObject.optInt("statusCode") + 200100;
                            // 切换为错误码
                            if(statusCode != 200100) {
                                String errorInfo = ErrorInfo.getErrorMessage(statusCode);
                                getManager().getListener().onPlayErrorStop(statusCode, appendDetail(errorInfo, jsonObject));
                            } else {
                                String errorInfo = ErrorInfo.getErrorMessage(message);
                                getManager().getListener().onPlayErrorStop(message, appendDetail(errorInfo, jsonObject));
                            }
                        } else if(message != 0) {
                            String errorInfo = ErrorInfo.getErrorMessage(message);
                            getManager().getListener().onPlayErrorStop(message, appendDetail(errorInfo, jsonObject));
                        } else {
                            Log.sendStopReason(jsonObject);
                        }
                    }
                } else { // 离开排队状态下
                    if (getManager().getListener() != null) {
                        String errorInfo = ErrorInfo.getErrorMessage(2111122);
                        getManager().getListener().onPlayError(2111122, appendDetail(errorInfo, jsonObject));
                    }
                }
                return true;
            }
        });

        // 对端拒绝
        handlers.put(StopReasonType.PEER_REJECT, mDefauleStopReasonHandler);

        // 首帧超时
        handlers.put(StopReasonType.FIRST_FRAME_TIMEOUT, mDefauleStopReasonHandler);

        // API错误
        handlers.put(StopReasonType.API_ERROR, this::handleApiError);

        // 无操作
        handlers.put(StopReasonType.NO_OPERATION, this::handleNoOperation);

        // 余额不足
        handlers.put(StopReasonType.INSUFFICIENT_BALANCE, this::handleInsufficientBalance);

        // 连接超时
        handlers.put(StopReasonType.CONNECT_TIMEOUT, mDefauleStopReasonHandler);

        // 信令连接失败
        handlers.put(StopReasonType.SIGNAL_CONNECT_FAIL, this::handleSignalConnectFail);

    }

    /**
     * Builds "errorInfo | url:U | code:C | detail:D" and prints 未知 for any missing part. For
     * example, url "/power/join" with no code or detail gives "X | url:/power/join | code:未知 |
     * detail:未知". Since -1 is the missing marker, a real code of -1 also prints as 未知.
     * removeDetail depends on the " | url:" separator.
     */
    private String appendDetail(String errorInfo, JSONObject jsonObject) {
        String url = jsonObject.optString("url", "");
        String detail = jsonObject.optString("detail", "");
        int code = jsonObject.optInt("code", -1);
        //错误信息加上url、code等信息
        return errorInfo + " | url:" + (TextUtils.isEmpty(url)?"未知":url)
                + " | code:" + (code == -1?"未知":String.valueOf(code))
                + " | detail:" + (TextUtils.isEmpty(detail)?"未知":detail);
    }

    /**
     * The heartbeat is accepted as handled. It does not stop the game and does not touch the
     * flags.
     */
    private static boolean handleHeartbeat(JSONObject jsonObject) {
        return true;
    }

    /**
     * The game always stops, but the method returns false, so handleStopReason reports false for
     * API errors.
     */
    private boolean handleApiError(JSONObject jsonObject) {
        setInterceptStopFlag(true);
        AtKit.post(() -> AtKit.stopGame( 0));
        if(getManager().getListener() != null) {
            int msg = jsonObject.optInt("message");
            // The join endpoint always maps to 2111124. Other URLs are reported only when
            // "message" is non-zero and ErrorInfo has text for it; otherwise the stop happens
            // silently.
            if("/power/join".equals(jsonObject.optString("url"))) {
                String msgInfo = ErrorInfo.getErrorMessage(2111124);
                getManager().getListener().onPlayErrorStop(2111124, appendDetail(msgInfo, jsonObject));
            } else {
                String errorInfo = ErrorInfo.getErrorMessage(msg);
                if (msg != 0 && !TextUtils.isEmpty(errorInfo)) {
                    getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
                }
            }
        }
        return false;
    }

    private boolean handleNoOperation(JSONObject jsonObject) {
        if (!stopHandled) {
            stopHandled = true;
            setInterceptStopFlag(true);
            AtKit.post(() -> AtKit.stopGame( 0));
            if (getManager().getListener() != null) {
                // If "message" is absent, the code defaults to 200021.
                int msg = jsonObject.optInt("message", 200021);
                String errorInfo = ErrorInfo.getErrorMessage(msg);
                getManager().getListener().onPlayErrorStop(msg, appendDetail(errorInfo, jsonObject));
            }
        }
        return true;
    }

    /**
     * Reads "msg" rather than "message" and matches substrings. Text containing both phrases takes
     * the first branch (2111114). With neither phrase, nothing is stopped, the flags are left
     * alone and the method returns false.
     */
    private boolean handleInsufficientBalance(JSONObject stopReasonData) {
        String msgStr = stopReasonData.optString("msg", "");
        LogUtils.e("INSUFFICIENT_BALANCE: " + msgStr);
        if (msgStr.contains("余额不足")) {
            setInterceptStopFlag(true);
            AtKit.post(() -> AtKit.stopGame( 0));
            if (getManager().getListener() != null) {
                String msgInfo = ResourceManager.getString(R.string.STATUS_INSUFFICIENT_STOP);
                getManager().getListener().onPlayErrorStop(2111114, appendDetail(msgInfo, stopReasonData));
            }
            return true;
        } else if (msgStr.contains("扣费失败")) {
            setInterceptStopFlag(true);
            AtKit.post(() -> AtKit.stopGame( 0));
            if (getManager().getListener() != null) {
                String errorMsgStr = ResourceManager.getString(R.string.STATUS_CHARGE_FAILED_FORCE_STOP);
                getManager().getListener().onPlayErrorStop(2111130, appendDetail(errorMsgStr, stopReasonData));
            }
            return true;
        }
        return false;
    }

    /**
     * Only reports through onPlayError. It does not stop the game or set the intercept flag.
     */
    private boolean handleSignalConnectFail(JSONObject jsonObject) {
        if (getManager().getListener() != null) {
            int msg = jsonObject.optInt("message");
            String errorInfo = ErrorInfo.getErrorMessage(msg);
            getManager().getListener().onPlayError(msg, appendDetail(errorInfo, jsonObject));
        }
        return true;
    }

    /**
     * Strips everything from the " | url:" that appendDetail adds: "Timeout | url:x | code:1 |
     * detail:y" becomes "Timeout". The check is idx > 0, so a string that begins with the
     * separator is returned whole. Null gives "".
     */
    public static String removeDetail(String stopReason) {
        if(stopReason == null) return "";
        int idx = stopReason.indexOf(" | url:");
        if(idx > 0) {
            return stopReason.substring(0, idx);
        }
        return stopReason;
    }

    /**
     * Returns false when no handler is registered for the type; otherwise it returns that
     * handler's own result.
     */
    public boolean handleStopReason(String stopReason, JSONObject stopReasonData) {
        StopReasonType type = StopReasonType.fromString(stopReason);
        StopReasonHandler handler = handlers.get(type);
        return handler != null && handler.handleStopReason(stopReasonData);
    }

    public boolean isInterceptStop() {
        return interceptStop;
    }

    /**
     * Internal setter that changes only the intercept flag and leaves stopHandled as it is.
     */
    private void setInterceptStopFlag(boolean interceptStopFlag) {
        this.interceptStop = interceptStopFlag;
    }

    /**
     * Clearing the flag also clears stopHandled, so the next no-operation stop is reported again.
     */
    public void setInterceptStop(boolean interceptStop) {
        this.interceptStop = interceptStop;
        if (!interceptStop) {
            stopHandled = false;
        }
    }

    private PriviLioManager getManager() {
        return manager;
    }
}
