/*
 * Hosts a cloud-game video view inside a FrameLayout and exposes the session controls to the app.
 * An EmptyVideoView is installed at construction. play and contronPlay turn caller parameters into
 * a Bundle whose start parameters sit under OPTIONS, with DOM_ID beside them, convert it to JSON
 * and pass it to startPlayback. startPlayback swaps in a view from the factory, attaches it, hands
 * its render surface to AtKit and posts startGameWithParams through AtKit.post, which records the
 * session generation on success. leaveQueue, stopGame and onDestroy capture that generation when
 * called, so their posted work only touches that session; most other public methods forward to the
 * current view or to AtKit.
 */
package com.media.atkit.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.edit.OnKeyboardEditListener;
import com.media.atkit.PriviLioESLogManage;
import com.media.atkit.PriviLioManager;
import com.media.atkit.AtKit;
import com.media.atkit.Constants;
import com.media.atkit.IPriviLioVideoView;
import com.media.atkit.beans.ControlInfo;
import com.media.atkit.beans.IntentExtraData;
import com.media.atkit.beans.ResolutionInfo;
import com.media.atkit.beans.UserInfo;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.beans.VirtualOperateType;
import com.media.atkit.enums.StopGameStatus;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.PriviLioPlayerListener;
import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.atkit.listeners.IViewFactory;
import com.media.atkit.listeners.OnContronListener;
import com.media.atkit.listeners.OnFullKeyboardListener;
import com.media.atkit.listeners.OnGamePadDataListener;
import com.media.atkit.listeners.OnReconnectListener;
import com.media.atkit.listeners.OnResolutionResultListener;
import com.media.atkit.listeners.StopGameStatusListener;
import com.media.atkit.obf.AtEvent;
import com.media.atkit.utils.BundleToJson;
import com.media.atkit.utils.ErrorInfo;
import com.media.atkit.utils.InputHelper;
import com.media.atkit.utils.Log;
import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.utils.MainThreadExecutor;
import com.media.atkit.utils.StatusCallbackUtil;
import com.media.sdk.webrtc.RendererCommon;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the reconnect listener: startPlayback registers this view with the manager along with
 * its start JSON, and onReconnect restarts playback from the JSON it is handed.
 */
public class BaseVideoView extends FrameLayout implements OnReconnectListener {
    /**
     * Also used as the view tag that attachVideoView sets and removeExistingVideoView searches
     * for, so the tag marks which child is the attached video view.
     */
    private static final String logTag = BaseVideoView.class.getSimpleName();

    /**
     * key:play token
     */
    public static final String PLAY_TOKEN = "playToken";

    /**
     * key: pin code
     */
    public static final String PIN_CODE = "pinCode";

    /**
     * key: webview dom id
     */
    public static final String DOM_ID = "domId";

    /**
     * key: user info
     */
    public static final String USER_INFO = "userInfo";

    /**
     * key: user id
     */
    public static final String USER_ID = "userID";

    /**
     * key: user token
     */
    public static final String USER_TOKEN = "userToken";

    /**
     * key: user Info flag
     */
    public static final String FLAG = "flag";

    /**
     * key: C-token
     */
    public static final String C_TOKEN = "cToken";

    /**
     * key: package name
     */
    public static final String PKG_NAME = "pkgName";

    /**
     * key: 档位编号
     */
    public static final String RESOLUTION_ID = "resolutionId";

    /**
     * key: 时间戳
     */
    public static final String TIMESTAMP = "timestamp";

    /**
     * key: 签名
     */
    public static final String SIGN = "sign";

    /**
     * key: 签名类型
     */
    public static final String SIGN_TYPE = "signType";

    /**
     * 排队优先级
     */
    public static final String PRIORITY = "priority";

    /**
     * key: 渠道标识
     */
    public static final String APP_CHANNEL = "appChannel";

    /**
     * key: app name
     */
    public static final String APP_NAME = "appName";

    /**
     * key: app id
     */
    public static final String APP_ID = "appId";

    /**
     * key: rich data
     */
    public static final String RICH_DATA = "richData";

    /**
     * key: 多玩模式
     */
    public static final String MULTIPLAY_MODE = "multiPlayMode";

    /**
     * key: playing time
     */
    public static final String PLAY_TIME = "playingtime";

    /**
     * key: options，传参使用的
     */
    public static final String OPTIONS = "options";

    /**
     * key: instance id
     */
    public static final String INSTANCE_ID = "instanceID";

    /**
     * key: business game id
     */
    public static final String BUSINESS_GAME_ID = "businessGameId";

    /**
     * key: view resolution width
     */
    public static final String VIEW_RESOLUTION_WIDTH = "viewResolutionWidth";

    /**
     * key: view resolution height
     */
    public static final String VIEW_RESOLUTION_HEIGHT = "viewResolutionHeight";

    /**
     * key: proto data
     */
    public static final String PAY_PROTO_DATA = "protoData";

    /**
     * key: proto data
     */
    public static final String PROTO_DATA = "protoData";

    /**
     * 无输入超时
     */
    public static final String NO_INPUT_TIMEOUT = "noInputTimeout";

    /**
     * 是否存档
     */
    public static final String IS_ARCHIVE = "isArchive";
    /**
     * 是否本地存档
     */
    public static final String LOCAL_SPECIFIC_ARCHIVE = "localSpecificArchive";
    /**
     * 额外字符串数据
     */
    public static final String STRING_EXTRA = "stringExtra";
    /**
     * 是否自动播放音频
     */
    public static final String AUTO_PLAY_AUDIO = "autoPlayAudio";
    /**
     * 是否自适应宽屏
     */
    public static final String ENABLE_ADAPTIVE_WIDESCREEN = "enableAdaptiveWidescreen";
    /**
     * 横竖屏模式
     */
    public static final String ORIENTATION = "orientation";
    /**
     * 是否竖屏
     */
    public static final String IS_PORTRAIT = "isPortrait";
    /**
     * 竖屏背景
     */
    public static final String VERTICAL_BACKGROUND = "verticalBackground";
    /**
     * 流类型 webrtc+rtmp
     */
    public static final String STREAM_TYPE = "streamType";
    /**
     * extra id
     */
    public static final String EXTRA_ID = "extraId";
    /**
     * 临时扩展参数
     */
    public static final String EXTRA_DATA = "extraData";
    /**
     * fps间隔
     */
    public static final String FPS_PERIOD = "fpsPeriod";
    /**
     * 宽带高峰
     */
    public static final String BAND_WIDTH_PEAK = "bandWidthPeak";
    /**
     * 宽带周期
     */
    public static final String BAND_WIDTH_PERIOD = "bandWidthPeriod";
    /**
     * 启动参数
     */
    public static final String START_APP_PARAMS = "StartAppParams";
    /**
     * 游戏语言
     */
    public static final String GAME_LANGUAGE = "gameLanguage";
    /**
     * 协议版本
     */
    public static final String PROTOCOL_VERSION = "protocolVersion";
    /**
     * Current video view that most public methods forward to. It starts as the empty view from
     * initPlayerListener, is replaced by the factory's view in each startPlayback, and is set back
     * to the empty view by onDestroy once its posted stop has run.
     */
    protected IPriviLioVideoView hmcpVideoViewInterface;
    /**
     * Receives error and status callbacks. It is taken from the Context when that implements the
     * listener interface, or set by setHmcpPlayerListener; onDestroy clears it, and the null
     * checks at the callback sites here then skip the calls.
     */
    private PriviLioPlayerListener playerListener;
    private IViewFactory viewFactory;
    private EmptyVideoView emptyVideoView = new EmptyVideoView();
    /**
     * Pending user info for the next start. play and contronPlay copy it into the options as
     * USER_INFO only when the bundle has no USER_INFO yet, then clear it, so it applies to at most
     * one start and setUserInfo must be called again for the next one.
     */
    private UserInfo userInfo;
    /**
     * Set by play to the caller's own Bundle object, so it also reflects the edits play makes to
     * it afterwards: DOM_ID removed, USER_INFO and GAME_LANGUAGE possibly added.
     */
    private Bundle lastBundle;
    /**
     * One-shot extra data from setExtraData. play nests it as options.extraData in the start JSON
     * and clears it after startPlaybackDefault returns, whether or not the start later succeeds.
     */
    private IntentExtraData intentExtraData;
    /**
     * Remembered so each view created by startPlayback gets it; the setter alone only reaches the
     * view that is current at that moment.
     */
    private OnFullKeyboardListener fullKeyboardListener;
    // Session generation of the started game, so delayed lifecycle callbacks
    // only act on the session they were issued for.
    private long sessionGeneration = 0;
    // Once a view starts destroying, ignore late lifecycle callbacks.
    private volatile boolean destroyed = false;
    /**
     * startPlayback re-applies a true value to each new view; a false value is not pushed, so the
     * new view keeps its own default.
     */
    private boolean tvCursorVisible = false; // 记录设置，处理切换时序

    /**
     * Each constructor takes the listener from the Context when possible and installs the empty
     * view, so the forwarding methods have a target before any game starts.
     */
    public BaseVideoView(Context context) {
        super(context);
        initPlayerListener(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayerListener(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPlayerListener(context);
    }

    /**
     * Called by startPlayback once the new view exists. The view goes in at index 0 when the
     * layout already has two or more children, keeping them above it; with zero or one child it is
     * appended on top. It then resets the shared start flags (leave-queue, reconnect, first frame,
     * queue success, stop interception) for the new session, while cloudpcNeedRetryConnect is
     * reset only on a fresh start, so a reconnect keeps its retry state.
     */
    private void attachVideoView(boolean isReconnect) {
        setBackgroundColor(Color.BLACK);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        int childCount = getChildCount();
        View videoInterface = (View) hmcpVideoViewInterface;
        videoInterface.setTag(logTag);
        if (childCount > 1) {
            // keep the video view below the other children
            addView(videoInterface, 0, lp);
        } else {
            addView(videoInterface, lp);
        }
        hmcpVideoViewInterface.setTouchMode(TouchMode.TOUCH_MODE_MOUSE);
        PriviLioManager.getInstance().interceptStop(false);
        Constants.startLeaveQueue = false;
        Constants.isReconnect = false;
        Constants.firstFrame = false;
        if (!isReconnect) {
            Constants.cloudpcNeedRetryConnect = false;
        }
        PriviLioManager.getInstance().setQueueSuccess(false);
    }

    /**
     * Back callback registered by interceptBackForGamepad; it only logs, so a back event routed to
     * it gets no further handling here.
     */
    private static void onGamepadBackIntercepted() {
        LogUtils.d("interceptBackForGamepad: 拦截掌机系统返回事件");
    }

    /**
     * Returns false and reports code 2111111 through onPlayerError when the manager has not been
     * initialized; without a listener the failure shows only in the caller's log.
     */
    private boolean ensureInitialized() {
        if (!PriviLioManager.getInstance().hasInit()) {
            if (playerListener != null) {
                String noInitMsg = ErrorInfo.getErrorMessage(2111111);
                playerListener.onPlayerError(2111111, noInitMsg);
                LogUtils.d("onPlayerError stop code: 2111111 msg: " + noInitMsg);
            }
            return false;
        }
        return true;
    }

    /**
     * The context becomes the listener only if it implements PriviLioPlayerListener; otherwise
     * setHmcpPlayerListener must be called.
     */
    private void initPlayerListener(Context context) {
        if (context instanceof PriviLioPlayerListener) {
            this.playerListener = (PriviLioPlayerListener) context;
        }
        // Installing the empty view here gives hmcpVideoViewInterface a value right after
        // construction.
        hmcpVideoViewInterface = emptyVideoView;
    }

    /**
     * Runs through AtKit.post with the generation captured by leaveQueue. If another session has
     * started since, AtKit.isCurrentSession fails and nothing happens, so a late leave cannot end
     * the newer game. A non-negative result stops that generation's game with code 0 and reports
     * status 2111122; a negative result is only logged and the session keeps going.
     */
    private void leaveQueueForSession(long expectedGeneration) {
        if (!AtKit.isCurrentSession(expectedGeneration)) {
            LogUtils.d("leaveQueue ignored. stale session generation: " + expectedGeneration);
            return;
        }
        // Set before the leave call so other code reading this shared flag sees the leave as in
        // progress; attachVideoView clears it on the next start.
        Constants.startLeaveQueue = true;
        LogUtils.d("leaveQueue start");
        long start = System.currentTimeMillis();
        // Blocking call whose duration is measured only for the log line below.
        int ret = AtKit.leaveQueue();
        long end = System.currentTimeMillis();
        LogUtils.d("leaveQueue end ret: " + ret + ". use time: " + (end - start));
        if (ret >= 0) {
            // 离开排队成功之后调用stopGame,stop code为0
            AtKit.stopGame(expectedGeneration, 0);
            LogUtils.d("leaveQueue stopGame");
            if (playerListener != null) {
                int code = 2111122;
                String leaveQueueSuccess = StatusCallbackUtil.getCallbackData(code, ErrorInfo.getErrorMessage(code));
                playerListener.privilioPlayerStatusCallback(leaveQueueSuccess);
            }
        } else {
            LogUtils.e(AtEvent.AtPlayer("leaveQueue failed ret: ", ret));
        }
    }

    /**
     * Second half of replaceTextMessage, run 100 ms after the select-all. Non-empty text is sent
     * as UTF-8 bytes while the selection made by sendSelectAll is in place; empty or null text
     * sends a backspace instead, removing the selected text.
     */
    private void doReplaceTextMessage(String text) {
        if (hmcpVideoViewInterface == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            int ret = AtKit.sendTextMessage(text.getBytes(StandardCharsets.UTF_8));
            LogUtils.d("replaceTextMessage: " + text + " res: " + ret);
        } else {
            InputHelper.sendBackspace(hmcpVideoViewInterface);
        }
    }

    /**
     * Posted by startPlayback, so it runs later through AtKit.post. destroyed and the stop status
     * are checked again because onDestroy or a stop may happen between posting and running. A
     * JSONException from AtKit.startGame leaves ret at -1 and is handled like any failed start.
     */
    private void startGameWithParams(final JSONObject root) {
        if (destroyed) {
            LogUtils.d("play ignored. view has been destroyed");
            return;
        }
        if (AtKit.stopGameStatus != StopGameStatus.StopGameDefault) {
            reportStopInProgress();
            return;
        }
        // calc time consuming
        long startTime = System.currentTimeMillis();
        int ret = -1;
        try {
            ret = AtKit.startGame(root);
        } catch (JSONException ignored) {
        }
        // Elapsed time, the JSON and ret go to Log.sendPlayEsLog for both failed and successful
        // starts.
        long spendingTime = System.currentTimeMillis() - startTime;
        LogUtils.d(AtEvent.AtPlayer("AtKit.startGame ret: ", ret));
        Log.sendPlayEsLog(root, ret, spendingTime);
        // Any negative result is reported as status 2111131 through privilioPlayerStatusCallback,
        // not through onPlayerError.
        if (ret < 0) {
            LogUtils.d("startGame failed");
            String failedCallbackData = StatusCallbackUtil.getCallbackData(2111131,
                    ErrorInfo.getErrorMessage(2111131));
            if (playerListener != null) {
                playerListener.privilioPlayerStatusCallback(failedCallbackData);
            }
        } else {
            // The generation is captured only on success; until then leaveQueue, stopGame and
            // onDestroy use the previous value, which is 0 before any successful start.
            sessionGeneration = AtKit.getActiveSessionGeneration();
            JSONObject options;
            // Options with both a non-empty pinCode and playToken mark a play-party visitor, which
            // is what contronPlay builds: pinCode "1234" with playToken "t1" sets the flag and
            // returns. Missing options, or either value empty, falls through and clears the flag.
            try {
                options = root.getJSONObject(OPTIONS);
                String pinCode = options.optString(PIN_CODE);
                String playToken = options.optString(PLAY_TOKEN);
                if (!TextUtils.isEmpty(pinCode) && !TextUtils.isEmpty(playToken)) {
                    LogUtils.d("is playParty visitors. not call enterQueue");
                    Constants.isPlayPartyVisitors = true;
                    return;
                }
            } catch (JSONException ignored) {
            }
            Constants.isPlayPartyVisitors = false;
        }
    }

    /**
     * Stops a captured generation with code 0; stopGame uses it, while onDestroy stops with 1001.
     */
    private static void stopGameSession(long expectedGeneration) {
        AtKit.stopGame(expectedGeneration, 0);
    }

    /**
     * Shared reply when a previous stop has not finished, that is when AtKit.stopGameStatus is not
     * StopGameDefault: logs the status and reports code 2111119 through onPlayerError.
     */
    private void reportStopInProgress() {
        LogUtils.e("play failed. last connect has not stopped completely. status: " + AtKit.stopGameStatus);
        if (playerListener != null) {
            String stopInProgress = ErrorInfo.getErrorMessage(2111119);
            playerListener.onPlayerError(2111119, stopInProgress);
            LogUtils.d("onPlayerError code: 2111119. msg: " + stopInProgress);
        }
    }

    /**
     * Steps run in order on the calling thread: initialization and stop-status checks, removal of
     * the old view, creation and setup of the new one, attaching it, handing its render view and
     * action layer to AtKit, and only then posting the start, so AtKit already holds the surface
     * when startGameWithParams runs. isReconnect only changes which shared flags attachVideoView
     * resets.
     */
    private void startPlayback(JSONObject jsonObject, final boolean isReconnect) {
        if (!ensureInitialized()) {
            LogUtils.e("play failed. no init");
            return;
        }
        if (AtKit.stopGameStatus != StopGameStatus.StopGameDefault) {
            reportStopInProgress();
            return;
        }
        // Only a caller-supplied value is touched: when the key exists it is overwritten with 300,
        // and when it is absent the JSON stays without it.
        if (jsonObject.has(NO_INPUT_TIMEOUT)) {
            try {
                jsonObject.put(NO_INPUT_TIMEOUT, 300);
            } catch (JSONException e) {
            }
        }
        // Destroys the view of the previous start, found by its tag, before the new one is
        // created, so this path leaves at most one tagged video view in the layout.
        removeExistingVideoView();
        // getStreamType(1) gives "WEBRTC", so this path requests that stream type together with
        // view type 1.
        String streamType = getStreamType(1);
        PriviLioManager.getInstance().setStreamType(streamType);
        PriviLioManager.getInstance().setVideoViewType(1);
        // Registers this view and the start JSON with the manager so onReconnect can be driven for
        // this start.
        PriviLioManager.getInstance().setOnReconnectListener(this, jsonObject);
        hmcpVideoViewInterface = getViewFactory().getHmcpVideoView(getContext(), streamType, renderFlag);
        hmcpVideoViewInterface.setmListener(playerListener);
        hmcpVideoViewInterface.setRender();
        // Settings made before this view existed are replayed onto it: a visible TV cursor and the
        // full-keyboard listener.
        if (tvCursorVisible) {
            hmcpVideoViewInterface.setTVCursorVisible(true);
        }
        if (fullKeyboardListener != null) {
            hmcpVideoViewInterface.setFullKeyboardListener(fullKeyboardListener);
        }
        attachVideoView(isReconnect);
        SurfaceView renderView = hmcpVideoViewInterface.getRenderView().getView();
        setTouchMode(TouchMode.TOUCH_MODE_MOUSE);
        AtKit.setVideoView(renderView);
        AtKit.setActionLayer(hmcpVideoViewInterface.getActionLayer());
        // The start itself runs later through AtKit.post, so this method returns before
        // AtKit.startGame is called; its outcome reaches the app only through the listener.
        AtKit.post(() -> startGameWithParams(jsonObject));
    }

    /**
     * Passed to the factory with each new view; this class does not assign it, so it holds Java's
     * default false.
     */
    private boolean renderFlag;

    private void startPlaybackDefault(JSONObject jsonObject) {
        startPlayback(jsonObject, false);
    }

    private void removeExistingVideoView() {
        View oldVideoInterface = findViewWithTag(logTag);
        if (oldVideoInterface != null) {
            // The old view's onDestroy is called after it leaves the layout, before a replacement
            // is created.
            removeView(oldVideoInterface);
            ((IPriviLioVideoView) oldVideoInterface).onDestroy();
        }
    }

    private void setVirtualStickShown(boolean show) {
        hmcpVideoViewInterface.showVirtualStick(show);
    }

    private void setVirtualKeyboardShown(boolean show) {
        hmcpVideoViewInterface.showVirtualKeyboard(show);
    }

    /**
     * Creates the factory lazily with double-checked locking on the ViewFactoryImp class object;
     * later calls reuse the same instance.
     */
    private IViewFactory getViewFactory() {
        if (viewFactory == null) {
            synchronized (ViewFactoryImp.class) {
                if (viewFactory == null) {
                    viewFactory = new ViewFactoryImp();
                }
            }
        }
        return viewFactory;
    }

    /*************************** outer method START **********************************/
    public void cmdToCloud(HMInputOpData opData) {
        // Input operation data goes to the current view; before any start that is the empty view.
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.cmdToCloud(opData);
        }
    }

    public void cmdToCloud2(HMInputOpData opData) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.cmdToCloud2(opData);
        }
    }

    /**
     * Log in to the mobile receiver using the specified access token and pin code
     *
     * @param playToken
     * @param pinCode
     */
    public void contronPlay(String playToken, String pinCode) {
        // Checks run in order and the first hit wins: an unfinished stop (error 2111119), an
        // active session (status 2111127), an empty token (error 2111125), then an empty pin code
        // (error 2111126). Only when all pass is a start built.
        if (AtKit.stopGameStatus != StopGameStatus.StopGameDefault) {
            reportStopInProgress();
            return;
        }
        if (AtKit.hasActiveSession()) {
            int code = 2111127;
            String callbackData = StatusCallbackUtil.getCallbackData(code, ErrorInfo.getErrorMessage(code));
            if (playerListener != null) {
                playerListener.privilioPlayerStatusCallback(callbackData);
            }
        } else if (TextUtils.isEmpty(playToken)) {
            int code = 2111125;
            String callbackData = ErrorInfo.getErrorMessage(code);
            if (playerListener != null) {
                playerListener.onPlayerError(code, callbackData);
            }
        } else if (TextUtils.isEmpty(pinCode)) {
            int code = 2111126;
            String callbackData = ErrorInfo.getErrorMessage(code);
            if (playerListener != null) {
                playerListener.onPlayerError(code, callbackData);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(PLAY_TOKEN, playToken);
            bundle.putString(PIN_CODE, pinCode);
            // Terminal login fixes these options itself: audio plays automatically and the playing
            // time is Integer.MAX_VALUE, 2147483647, instead of a caller value.
            bundle.putBoolean(AUTO_PLAY_AUDIO, true);
            bundle.putInt(PLAY_TIME, Integer.MAX_VALUE);
            String domId = bundle.getString(DOM_ID, "");
            Bundle extraBundle = new Bundle();
            extraBundle.putString(DOM_ID, domId);
            if (!bundle.containsKey(USER_INFO) && userInfo != null) {
                Bundle userInfoBundle = new Bundle();
                userInfoBundle.putString(USER_ID, userInfo.userId);
                userInfoBundle.putString(USER_TOKEN, userInfo.userToken);
                userInfoBundle.putInt(FLAG, userInfo.flag);
                bundle.putBundle(USER_INFO, userInfoBundle);
                userInfo = null;
            }
            // Same layout as play: the start parameters nest under OPTIONS with DOM_ID beside
            // them; the view gets the Bundle and startPlayback gets its JSON form.
            extraBundle.putBundle(OPTIONS, bundle);
            hmcpVideoViewInterface.setBundle(extraBundle);
            JSONObject convertData = BundleToJson.convertBundleToJson(extraBundle);
            // params hold play token, pin code and user token, so they are not logged
            LogUtils.d("contronPlay start");
            startPlaybackDefault(convertData);
        }
    }

    public void distributeControlPermit(List<ControlInfo> infoList, OnContronListener listener) {
        hmcpVideoViewInterface.distributeControlPermit(infoList, listener);
    }

    /**
     * Turn the microphone on and off
     * open: Pass in true to turn on the microphone. Pass in false to turn off the microphone
     *
     * @return result of the video view, or -1 when there is no video view
     */
    public int enableTalk(boolean open) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.enableTalk(open);
        }
        return -1;
    }

    /**
     * 设置虚拟触控点的显示和隐藏
     *
     * @param open 传入true显示触控点；传入false隐藏触控点
     */
    public void enableTouchFeedback(boolean open) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.enableTouchFeedback(open);
        }
    }

    /**
     * 是否拦截掌机系统按键。注意不是拦截外设
     * canIntercept : true 拦截，false不拦截。
     */
    public void externalInputBlocker(boolean canIntercept) {
        if (hmcpVideoViewInterface == null) {
            return;
        }
        hmcpVideoViewInterface.externalInputBlocker(canIntercept);
    }

    /**
     * 画面捕获
     */
    public void frameCapture(FrameCaptureCallback callback) {
        // Without a view the callback is not handed on, so it is not invoked by this method.
        if (hmcpVideoViewInterface == null) {
            return;
        }
        hmcpVideoViewInterface.frameCapture(callback);
    }

    /**
     * 获取应用时延
     */
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return hmcpVideoViewInterface.getClockDiffVideoLatencyInfo();
    }

    /**
     * 获取全键盘状态
     */
    public boolean getFullKeyboardState() {
        // True only when the view reports state 1; any other state, or no view, reads as closed.
        return hmcpVideoViewInterface != null && hmcpVideoViewInterface.getFullKeyboardState() == 1;
    }

    /**
     * Obtains the PIN code for Terminal login
     */
    public void getPinCode(OnContronListener listener) {
        hmcpVideoViewInterface.getPinCode(listener);
    }

    /**
     * Get the playing token.
     *
     * @return Player token
     */
    public String getPlayToken() {
        return AtKit.getPlayToken();
    }

    public String getStreamType(int viewType) {
        // Any value other than 1, such as 0 or 2, yields "RTMP".
        if (viewType == 1) {
            return "WEBRTC";
        } else {
            return "RTMP";
        }
    }

    /**
     * 获取触摸模式
     *
     * @return 触摸模式
     */
    public TouchMode getTouchMode() {
        return hmcpVideoViewInterface.getTouchMode();
    }

    /**
     * 手柄拦截back事件
     */
    public void interceptBackForGamepad(Activity activity) {
        // Only on Android 13 (API 33) and later, where OnBackInvokedDispatcher exists; on older
        // versions or with a null activity nothing is registered. Each call registers one more
        // callback at default priority, and this class does not unregister it.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    () -> onGamepadBackIntercepted()
            );
        }
    }

    public void interruptIdleCallback() {
        try {
            JSONObject json = new JSONObject();
            // The cloud receives {"event": -1} through AtKit.cmdToCloud; any exception, including
            // JSONException, is printed and swallowed and ret is not returned.
            json.put("event", -1);
            int ret = AtKit.cmdToCloud(json);
            LogUtils.d("interruptIdleCallback:res: " + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取触点显隐
     */
    public boolean isTVCursorVisible() {
        // Returns the last value set through setTVCursorVisible, not a query of the view, so it
        // works before a view exists.
        return tvCursorVisible;
    }

    /**
     * Obtains the talk status
     *
     * @return If the value is true, the talk is enabled. If the value is false, the talk is disabled
     */
    public boolean isTalkEnabled() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isTalkEnabled();
        }
        return false;
    }

    /**
     * 获取虚拟触控点是否显示
     */
    public boolean isTouchFeedbackEnabled() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isTouchFeedbackEnabled();
        }
        return false;
    }

    /**
     * 设置加入VIP队列
     */
    public int jumpQueue(int isJump, String cloudpcProto) {
        LogUtils.d(AtEvent.AtPlayer("jumpQueue flag: ", isJump));
        LogUtils.d("jumpQueue protoData: " + cloudpcProto);
        // The request is {"flag": isJump} plus "protoData" only for a non-empty proto string;
        // jumpQueue(1) therefore sends {"flag":1}. AtKit's result is returned unchanged.
        JSONObject params = new JSONObject();
        try {
            params.put(FLAG, isJump);
            if (!TextUtils.isEmpty(cloudpcProto)) {
                params.put(PAY_PROTO_DATA, cloudpcProto);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("jumpQueue root: " + params);
        int value = AtKit.jumpQueue(params);
        return value;
    }

    /**
     * 设置加入VIP队列
     */
    public int jumpQueue(int isJump) {
        return jumpQueue(isJump, "");
    }

    /**
     * Leaves the queue of the current session and then stops its game
     */
    public void leaveQueue() {
        // Capture current session generation to avoid stopping the next game session.
        final long expectedGeneration = sessionGeneration;
        // The generation is read at call time, so if a new game starts before the posted work
        // runs, leaveQueueForSession sees a stale generation and does nothing.
        AtKit.post(() -> leaveQueueForSession(expectedGeneration));
    }

    /**
     * 动态修改游戏启动参数
     */
    public int modifyGameOption(JSONObject root) {
        // Passed to AtKit unchanged; switchArchiveDisplayConfig builds its request through this
        // method.
        return AtKit.modifyGameOption(root);
    }

    /**
     * Invoke this method when the service page is destroyed
     */
    public void onDestroy() {
        // A second call returns at once, so the stop is posted only once. Setting destroyed also
        // makes a still-queued startGameWithParams skip its start.
        if (destroyed) {
            return;
        }
        destroyed = true;
        final long expectedGeneration = sessionGeneration;
        AtKit.post(new Runnable() {
            @Override
            public void run() {
                // The stop runs through AtKit.post with code 1001 for the generation captured
                // above, so a session started later is not affected.
                int ret = AtKit.stopGame(expectedGeneration, 1001);
                LogUtils.i(AtEvent.AtPlayer("BaseVideoView onDestroy onSuccess ret: ", ret));
                // View teardown is moved to the main thread, where Android expects view work to
                // happen.
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        hmcpVideoViewInterface.onDestroy();
                        // Afterwards the empty view takes over so later forwarding calls have a
                        // target, and clearing playerListener silences the callbacks made from
                        // this class.
                        hmcpVideoViewInterface = emptyVideoView;
                        playerListener = null;
                        HashMap<String, Object> esLog = new HashMap<>();
                        esLog.put("event", "onDestroy");
                        PriviLioESLogManage.getInstance().send(esLog);
                    }
                });
            }
        });
        // Logged when the teardown is queued, before the stop or view destruction has run.
        LogUtils.e("BaseVideoView onDestroy");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Pause playback temporarily when the Activity is invisible
     */
    public void onPause() {
        // Lifecycle calls go straight to the current view; before a start or after onDestroy they
        // reach the empty view.
        hmcpVideoViewInterface.onPause();
    }

    @Override
    public void onReconnect(JSONObject reconnectData) {
        LogUtils.e("onReconnect reconnectData");
        try {
            // The reconnect start adds "renewDevice": true and passes isReconnect true, so
            // attachVideoView keeps cloudpcNeedRetryConnect; a JSONException skips the restart and
            // is only printed.
            reconnectData.put("renewDevice", true);
            startPlayback(reconnectData, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onRestart(int switchType) {
        hmcpVideoViewInterface.onRestart(switchType);
    }

    /**
     * Called when the page returns to the foreground from the background
     */
    public void onResume() {
        hmcpVideoViewInterface.onResume();
    }

    /**
     * Get play start
     */
    public void onStart() {
        hmcpVideoViewInterface.onStart();
    }

    /**
     * Called when the page goes to the background from the foreground
     */
    public void onStop() {
        hmcpVideoViewInterface.onStop();
    }

    /**
     * Switches the definition of the current terminal.
     *
     * @param resolutionId The value of id in the resolution list is carried back.
     */
    public void onSwitchResolution(int resolutionId) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onSwitchResolution(resolutionId);
        }
    }

    /**
     * 打开键盘编辑器
     */
    public void openKeyboardEditor(String title, int type, OnKeyboardEditListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.openKeyboardEditor(title, type, listener);
        }
    }

    /**
     * Temporarily suspend playback
     */
    public void pauseGame() {
        hmcpVideoViewInterface.pauseGame();
    }

    /**
     * 处理bundle参数
     *
     * @param bundle start parameters
     */
    public void play(Bundle bundle) {
        // Rejects an unfinished stop and an active session the same way contronPlay does. A null
        // bundle passes these checks and then does nothing: no start and no callback.
        if (AtKit.stopGameStatus != StopGameStatus.StopGameDefault) {
            reportStopInProgress();
            return;
        }
        if (AtKit.hasActiveSession()) {
            int code = 2111127;
            String callbackData = StatusCallbackUtil.getCallbackData(code, ErrorInfo.getErrorMessage(code));
            if (playerListener != null) {
                playerListener.privilioPlayerStatusCallback(callbackData);
            }
        } else {
            lastBundle = bundle;
            Bundle extraBundle;
            if (bundle != null) {
                // 将domId提到options外面
                String domId = bundle.getString(DOM_ID, "");
                extraBundle = new Bundle();
                // DOM_ID is moved out of the caller's bundle, which this method edits in place,
                // and placed beside OPTIONS; a missing DOM_ID takes the empty default at the outer
                // level.
                bundle.remove(DOM_ID);
                extraBundle.putString(DOM_ID, domId);

                if (!bundle.containsKey(USER_INFO) && userInfo != null) {
                    Bundle userInfoBundle = new Bundle();
                    userInfoBundle.putString(USER_ID, userInfo.userId);
                    userInfoBundle.putString(USER_TOKEN, userInfo.userToken);
                    userInfoBundle.putInt(FLAG, userInfo.flag);
                    bundle.putBundle(USER_INFO, userInfoBundle);
                    userInfo = null;
                }
                // A non-empty gameLanguage inside RICH_DATA is also copied to the options top
                // level: richData {gameLanguage:"en"} yields options.gameLanguage "en" while
                // richData keeps its copy. A null or empty value is not copied.
                Bundle richData = bundle.getBundle(RICH_DATA);
                if (richData != null && richData.containsKey(GAME_LANGUAGE)) {
                    String gameLanguage = richData.getString(GAME_LANGUAGE);
                    if (gameLanguage != null && !gameLanguage.isEmpty()) {
                        bundle.putString(GAME_LANGUAGE, gameLanguage);
                    }
                }
                extraBundle.putBundle(OPTIONS, bundle);
                // The view gets the Bundle form before conversion; the JSON form goes to
                // startPlayback.
                hmcpVideoViewInterface.setBundle(extraBundle);
                JSONObject jsonObject = BundleToJson.convertBundleToJson(extraBundle);
                // Pass the intent extra data, if set, to options.extraData
                if (intentExtraData != null) {
                    // Extra data is added after conversion, directly into the OPTIONS JSON object
                    // as options.extraData; if options cannot be read, the JSONException is
                    // printed and the start goes ahead without it.
                    JSONObject extraDataJson = intentExtraData.getIntentExtraDataJson();
                    try {
                        JSONObject optionsJson = jsonObject.getJSONObject(OPTIONS);
                        optionsJson.put(EXTRA_DATA, extraDataJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                startPlaybackDefault(jsonObject);
                // Cleared even when the init or stop checks in startPlayback rejected the start,
                // so the data serves at most one attempt.
                intentExtraData = null;
            }
        }
    }

    public void queryControlUsers(OnContronListener listener) {
        hmcpVideoViewInterface.queryControlUsers(listener);
    }

    /**
     * 更换输入框内的文本
     */
    public void replaceTextMessage(String text) {
        if (hmcpVideoViewInterface == null) {
            return;
        }
        // Select-all goes out first and the text 100 ms later through postDelayed on this view,
        // giving the selection a head start; doReplaceTextMessage checks the view again when the
        // delay ends.
        InputHelper.sendSelectAll(hmcpVideoViewInterface);
        postDelayed(() -> doReplaceTextMessage(text), 100);
    }

    /**
     * Restart the game with specified parameters
     */
    public void restartGame(int type) {
        hmcpVideoViewInterface.restartGame(type);
    }

    public void resumeGameProcess() {
        // The result is only logged and passed to Log.resumeGameProcess; the caller gets nothing
        // back.
        int result = AtKit.resumeGameProcess();
        LogUtils.d(AtEvent.AtPlayer("resumeGameProcess. result: ", result));
        Log.resumeGameProcess(result);
    }

    public void sendChangeKeyBoradData(int type) {
        hmcpVideoViewInterface.sendChangeKeyBoradData(type);
    }

    /**
     * 发送JSON数据给云端
     */
    public int sendJsonData(String jsonName, JSONObject jsonData) {
        return AtKit.sendJsonData(jsonName, jsonData);
    }

    /**
     * 发文本数据到云端
     *
     * @param text
     */
    public void sendTextMessage(String text) {
        // Null or empty text is ignored without calling AtKit; other text is sent as UTF-8 bytes,
        // so "é" goes out as two bytes.
        if (!TextUtils.isEmpty(text)) {
            int result = AtKit.sendTextMessage(text.getBytes(StandardCharsets.UTF_8));
            LogUtils.d("sendTextMessage textMessage: " + text + " result: " + result);
        }
    }

    public void setAttachContext(Context attachContext) {
        if (hmcpVideoViewInterface == null) {
            return;
        }
        hmcpVideoViewInterface.setAttachContext(attachContext);
    }

    /**
     * Mute the game audio
     *
     * @param enable True indicates that the game audio will be muted, and false indicates that the audio will be played again
     */
    public void setAudioMute(boolean enable) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setAudioMute(enable);
        }
    }

    public void setEnableAudio(boolean enable) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setEnableAudio(enable);
        }
    }

    /**
     * Only stored; it takes effect at the next play call, which consumes it.
     */
    public void setExtraData(IntentExtraData intentExtraData) {
        this.intentExtraData = intentExtraData;
    }

    /**
     * 设置全键盘透明度或彩色
     */
    public void setFullKeyboardAlphaProgress(float alpha, float progress) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setFullKeyboardAlphaProgress(alpha, progress);
        }
    }

    /**
     * 设置全键盘自定义按钮名称
     */
    public void setFullKeyboardCustomButtonText(String text) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setFullKeyboardCustomButtonText(text);
        }
    }

    /**
     * 设置全键盘按键文字大小
     */
    public void setFullKeyboardKeyTextSize(float size) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setFullKeyboardKeyTextSize(size);
        }
    }

    /**
     * 设置全键盘状态监听
     */
    public void setFullKeyboardListener(OnFullKeyboardListener listener) {
        fullKeyboardListener = listener;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setFullKeyboardListener(listener);
        }
    }

    /**
     * 全键盘显隐控制
     */
    public void setFullKeyboardState(boolean isOpen) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setFullKeyboardState(isOpen);
        }
    }

    /**
     * 设置手柄数据监听
     */
    public void setGamePadDataListener(OnGamePadDataListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setGamePadDataListener(listener);
        }
    }

    /**
     * Set player message callback.
     */
    public void setHmcpPlayerListener(PriviLioPlayerListener playerListener) {
        // Views created later get the listener in startPlayback; this call also updates the
        // current view.
        this.playerListener = playerListener;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setmListener(playerListener);
        }
    }

    /**
     * 设置鼠标灵敏度
     *
     * @param mouseSensitivity 鼠标灵敏度
     */
    public void setMouseSensitivity(float mouseSensitivity) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setMouseSensitivity(mouseSensitivity);
        }
    }

    /**
     * 设置云渲染窗口的拉伸模式
     */
    public void setRenderStretch(boolean keepAspectRatio) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setRenderStretch(keepAspectRatio);
        }
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setScalingType(scalingType);
        }
    }

    /**
     * 设置进行GameProcess关闭时的回调
     */
    public void setStopGameListener(StopGameStatusListener listener) {
        AtKit.setStopGameListener(listener);
    }

    /**
     * 设置触点显隐
     */
    public void setTVCursorVisible(boolean isVisible) {
        // Stored even when no view exists, so startPlayback can replay it onto the next view.
        tvCursorVisible = isVisible;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setTVCursorVisible(isVisible);
        }
    }

    /**
     * 设置触摸模式
     *
     * @param touchMode 触摸模式
     */
    public void setTouchMode(TouchMode touchMode) {
        hmcpVideoViewInterface.setTouchMode(touchMode);
    }

    /**
     * Sets or updates user information, call also before play
     *
     * @param userInfo user info
     */
    public void setUserInfo(UserInfo userInfo) {
        // Null is rejected with IllegalArgumentException. The info is kept for the next play or
        // contronPlay, pushed to the current view, and given to the log manager.
        if (userInfo == null) {
            throw new IllegalArgumentException("UserInfo is null");
        }
        this.userInfo = userInfo;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setUserInfo(userInfo);
        }
        PriviLioESLogManage.getInstance().setUserInfo(userInfo);
    }

    /**
     * 设置视频帧率
     *
     * @param fps 30, 60 or 120
     */
    public void setVideoFps(int fps) {
        // Any other value, such as 90 or 0, is ignored without an error.
        if (fps == 30 || fps == 60 || fps == 120) {
            if (hmcpVideoViewInterface != null) {
                hmcpVideoViewInterface.setVideoFps(fps);
            }
        }
    }

    /**
     * Modifies the resolution of the decoding terminal
     *
     * @param width  Decods the width of the terminal
     * @param height Decodes the height of the terminal
     */
    public void setVideoResolution(int width, int height) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setVideoResolution(width, height);
        }
    }

    public void setVideoStreamDimensions(int dimension) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setVideoStreamDimensions(dimension);
        }
    }

    public void setVirtualDeviceType(VirtualOperateType virtualOperateType) {
        // NONE hides both overlays; VIRTUAL_KEYBOARD shows the keyboard and VIRTUAL_STICK_XBOX
        // shows the stick without hiding the other one, and any other type changes nothing.
        if (virtualOperateType == VirtualOperateType.NONE) {
            setVirtualKeyboardShown(false);
            setVirtualStickShown(false);
        } else if (virtualOperateType == VirtualOperateType.VIRTUAL_KEYBOARD) {
            setVirtualKeyboardShown(true);
        } else if (virtualOperateType == VirtualOperateType.VIRTUAL_STICK_XBOX) {
            setVirtualStickShown(true);
        }
    }

    public void setVirtualKeyboard(String visibleKeyCode) {
        hmcpVideoViewInterface.setVirtualKeyboard(visibleKeyCode);
    }

    public void showTvKeyboard() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.showTvKeyboard();
        }
    }

    public void setVirtualDeviceType(VirtualOperateType virtualOperateType, String visibleKeyCode) {
        if (virtualOperateType == VirtualOperateType.NONE) {
            setVirtualKeyboardShown(false);
            setVirtualStickShown(false);
        } else if (virtualOperateType == VirtualOperateType.VIRTUAL_KEYBOARD) {
            // Same choice as the one-argument overload, but the visible key codes go to the view's
            // show call directly.
            hmcpVideoViewInterface.showVirtualKeyboard(true, visibleKeyCode);
        } else if (virtualOperateType == VirtualOperateType.VIRTUAL_STICK_XBOX) {
            hmcpVideoViewInterface.showVirtualStick(true, visibleKeyCode);
        }
    }

    /**
     * Game operation record
     * root is the parameter of this interface.
     */
    public int startRecord(JSONObject root) {
        int ret = AtKit.startRecord(root);
        // The request JSON and the result are both logged at error level.
        LogUtils.e("start game playback parame: " + root + " result: " + ret);
        return ret;
    }

    /**
     * Stop the playback
     */
    public void stopGame() {
        LogUtils.e("========stopGame=========");
        // AtKit's stop listener is cleared before the stop is posted.
        AtKit.setStopGameListener(null);
        // The generation is captured as in leaveQueue; the stop runs later with code 0 through
        // AtKit.post, while onDisConnect on the view runs at once on the calling thread.
        final long expectedGeneration = sessionGeneration;
        AtKit.post(() -> stopGameSession(expectedGeneration));
        HashMap<String, Object> esLog = new HashMap<>();
        esLog.put("event", "stopGame");
        PriviLioESLogManage.getInstance().send(esLog);
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onDisConnect();
        }
    }

    /**
     * Stop the game script recording
     */
    public int stopRecord() {
        int ret = AtKit.stopRecord();
        LogUtils.e(AtEvent.AtPlayer("stop game playback result: ", ret));
        return ret;
    }

    /**
     * 切换存档状态
     *
     * @param value 档位状态
     */
    public void switchArchiveDisplayConfig(String value) {
        JSONObject root = new JSONObject();
        try {
            // Sent as {"key":"switchArchiveDisplayConfig","value":value} through modifyGameOption;
            // the result is dropped and only the request is logged.
            root.put("key", "switchArchiveDisplayConfig");
            root.put("value", value);
            modifyGameOption(root);
            LogUtils.e("switchArchiveDisplayConfig:" + root);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否存档
     */
    public int whetherSaveArchive(boolean isSaveArchive, String saveTemPlate) {
        JSONObject root = new JSONObject();
        try {
            root.put("isSaveArchive", isSaveArchive);
            // The template value is sent under the key "productNumber".
            root.put("productNumber", saveTemPlate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int ret = AtKit.whetherSaveArchive(root);
        LogUtils.d("whetherSaveArchive root: " + root + ". result: " + ret);
        return ret;
    }

    /**
     * 切换存档操作接口
     *
     * @param templateNumber 产品编号
     * @param archiveUrl     云存档地址
     * @param isSaveArchive  之前的存档是否已保存
     * @param territoryID    存档ID
     * @param localArchiveID 是否存档
     */
    public int switchGameArchive(String templateNumber, String archiveUrl, boolean isSaveArchive, String territoryID, boolean localArchiveID) {
        JSONObject root = new JSONObject();
        try {
            root.put("productNumber", templateNumber);
            root.put("archiveUrl", archiveUrl);
            // Parameter names differ from the JSON keys: isSaveArchive goes out as
            // "isPreviousArchiveSaved", territoryID as "archiveId" and localArchiveID as
            // "isSaveArchive".
            root.put("isPreviousArchiveSaved", isSaveArchive);
            root.put("archiveId", territoryID);
            root.put("isSaveArchive", localArchiveID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int ret = AtKit.switchGameArchive(root);
        LogUtils.d("switchGameArchive. root: " + root + ". result: " + ret);
        return ret;
    }

    public void switchKeyboard(boolean isConnectBT) {
        hmcpVideoViewInterface.switchKeyboard(isConnectBT);
    }

    /**
     * Drag the cursor to move the offset
     *
     * @param offsetX horizontal offset
     * @param offsetY vertical offset
     */
    public void touchMoveOffset(int offsetX, int offsetY) {
        if (hmcpVideoViewInterface == null) {
            return;
        }
        hmcpVideoViewInterface.touchMoveOffset(offsetX, offsetY);
    }

    /**
     * 设置画面分辨率，支持运行中动态设置
     *
     * @param resolutionId 设置分辨率档位
     * @param listener
     */
    public void onSwitchResolution(int resolutionId, OnResolutionResultListener listener) {
        int result = -1;
        if (hmcpVideoViewInterface != null) {
            result = hmcpVideoViewInterface.setVideoStreamDimensionsForResult(resolutionId);
        }
        // The listener is called synchronously with the view's result, or with -1 when there is no
        // view; a null listener just drops the result.
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * 设置画面分辨率，支持运行中动态设置
     * @param resolutionId
     * @param resolutionInfo  自定义分辨率信息
     * @param encodingType  编码类型
     */
    public void onSwitchResolution(int resolutionId, ResolutionInfo resolutionInfo, int encodingType) {
        // Unlike the listener overload, this passes the custom resolution and encoding type to the
        // view and returns no result.
        hmcpVideoViewInterface.onSwitchResolution(resolutionId, resolutionInfo, encodingType);
    }

    /*************************** outer method END **********************************/

    public static final String VOICE_ROOM_ID = "voiceRoomID";

}
