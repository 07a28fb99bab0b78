/*
 * Bridges an AtKit cloud-play session to the app. init stores the channel, access key and user ids
 * and starts AtKit with this object as its callback. From then on, onSceneChange drops empty
 * events and repeats of the same id and extra within 120 ms, sends the rest to the ES log, and
 * switches on the id to update shared state (play token, queue flag, reconnect flag, ip config)
 * and call the listener. Stop events pass through the stop-reason handler factory, whose intercept
 * flag suppresses the generic stop error. Release by user id waits for any running stop, then
 * checks the user's game; the answer arrives later as a userLast event or a 15 second timeout, and
 * atomic flags allow only one release and one check at a time.
 */
package com.media.atkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.media.atkit.beans.ChannelInfo;
import com.media.atkit.beans.IpConf;
import com.media.atkit.beans.ResolutionChanged;
import com.media.atkit.beans.UserInfo;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.business.ResourceManager;
import com.media.atkit.enums.StopGameStatus;
import com.media.atkit.fps.FpsWhitelistManager;
import com.media.atkit.listeners.PriviLioManagerListener;
import com.media.atkit.listeners.OnGameIsAliveListener;
import com.media.atkit.listeners.OnReconnectListener;
import com.media.atkit.listeners.OnSaveGameCallBackListener;
import com.media.atkit.listeners.StopGameStatusListener;
import com.media.atkit.obf.AtBuilder;
import com.blankj.utilcode.util.GsonUtils;
import com.media.atkit.once.Once;
import com.media.atkit.utils.CursorUtils;
import com.media.atkit.utils.ErrorInfo;
import com.media.atkit.utils.Log;
import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.utils.MainThreadExecutor;
import com.media.atkit.utils.StopReasonHandlerFactory;
import com.media.atkit.utils.UrlUtils;
import com.media.sdk.CursorData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that receives AtKit callbacks, filters and translates them, and forwards them to one
 * PriviLioManagerListener. Every listener call is skipped while no listener is set.
 */
public class PriviLioManager implements IAtKitCallback {
    /**
     * Created lazily by getInstance; every later call returns this same object.
     */
    private static PriviLioManager instance;
    private PriviLioManagerListener listener;
    /**
     * Set together with reconnectData by setOnReconnectListener; scheduleReconnect passes
     * reconnectData back unchanged to onReconnect.
     */
    private OnReconnectListener reconnectListener;
    private JSONObject reconnectData;
    /**
     * Stays null until an ipConf scene event is parsed, so ipConf() can return null early in a
     * session.
     */
    private IpConf ipConfData;
    /**
     * Listener of the check now pending. notifyGameAlive and failCheckPlayingGame copy it to a
     * local and null the field, so each check is answered at most once.
     */
    private OnGameIsAliveListener gameAliveListener;
    /**
     * Delayed timeout for the pending check, removed by clearCheckTimeout when the check ends any
     * other way.
     */
    private Runnable checkTimeoutTask;
    private String streamType;
    /**
     * Starts at 2; setVideoViewType accepts only 1 or 2, so the value stays in that range.
     */
    private AtomicInteger videoViewType = new AtomicInteger(2);

    /**
     * Updated from the play event's playToken (unless Constants.isPlayPartyVisitors) and from the
     * powerJoin event's playerToken key.
     */
    private String playToken = "";
    /**
     * These keys are used both in the init Bundle and in the JSON passed to AtKit.init.
     */
    public final static String ACCESS_KEY_ID = "accessKeyId";
    public final static String CHANNEL_ID = "channelId";
    public final static String USER_ID = "userId";
    public final static String IS_TV = "isTV";
    public final static String IS_PSP = "isPSP";
    public final static String APP_VERSION = "appVersion";
    /**
     * Static and shared; filled from the package version name in init, and read by initSdk.
     */
    public static String appVersionName;
    public static boolean INIT_SUCCESS = false;
    /**
     * accessKeyId, userId and channelId are copied from the init Bundle, defaulting to "", before
     * initSdk reads them.
     */
    public String accessKeyId = "";
    public String userId = "";
    public String channelId = "";
    /**
     * True after a queueInfo event reports ranking 0, false after any other ranking; reset by the
     * init event and settable from outside.
     */
    private volatile boolean queueSuccess = false;
    /**
     * Set by a reconnect event and cleared by init, stop and release. The play event clears it
     * with compareAndSet, so onReconnectSuccess fires once per reconnect.
     */
    private final AtomicBoolean reconnecting = new AtomicBoolean(false);
    /**
     * Guards setReleaseByUserId. It stays true through retries and is cleared only in
     * finishReleaseWithSuccess, finishReleaseWithError or release.
     */
    private final AtomicBoolean releasing = new AtomicBoolean(false);
    /**
     * Guards checkPlayingGame so only one check runs at a time; a second caller gets fail
     * immediately.
     */
    private final AtomicBoolean checkingPlayingGame = new AtomicBoolean(false);
    /**
     * Set in initSdk just before AtKit.init, so it shows that the call was made, not whether it
     * worked; release sets it back to false.
     */
    private boolean initialized = false;
    /**
     * Maps the String hashCode of id|extra to the last accepted time in ms. Events are matched by
     * hash, not by text. Cleared on init, play, a normal stop and interceptStop(boolean).
     */
    private final Map<Integer, Long> recentSceneTimes = new ConcurrentHashMap<>();
    private final StopReasonHandlerFactory stopReasonHandlerFactory;
    /**
     * Window for dropping repeated scene events. An event is dropped when less than this many ms
     * have passed since the same key was last accepted.
     */
    private static final long RECENT_SCENE_WINDOW_MS = 120L;
    /**
     * Divided by 1000 to give 30, passed with TimeUnit.SECONDS to Once when throttling keyQuality
     * logging.
     */
    private static final long RECENT_QUALITY_WINDOW_MS = 30_000L;
    private static final int CHECK_PLAYING_GAME_TIMEOUT_MS = 15_000;
    private static final String RECENT_QUALITY_ONCE_KEY = "KeyQuality";

    /**
     * Sets up global LogUtils output before anything logs: no border or header, file logging on,
     * console only when Constants.IS_DEBUG is set, files kept 3 days under AtBuilder.AtPlayer()
     * plus /log/privilio_sdk with a privilio_sdk prefix. It also builds the stop-reason factory
     * with this manager as its owner.
     */
    private PriviLioManager() {
        LogUtils.Config config = LogUtils.getConfig();
        config.setGlobalTag(Constants.TAG);
        config.setBorderSwitch(false);
        config.setLogHeadSwitch(false);
        //日志文件
        config.setLog2FileSwitch(true);
        //日志到控制台
        config.setConsoleSwitch(Constants.IS_DEBUG);
        config.setSaveDays(3);
        config.setDir(AtBuilder.AtPlayer() + "/log/privilio_sdk");
        config.setFilePrefix("privilio_sdk");
        stopReasonHandlerFactory = new StopReasonHandlerFactory(this);

    }

    public static PriviLioManager getInstance() {
        if (instance == null) {
            instance = new PriviLioManager();
        }
        return instance;
    }

    /**
     * Builds the AtKit init JSON from the stored ids, app version and the TV/PSP flags, and adds
     * logLevel 0 when Constants.AK_DEBUG is set. If building the JSON throws, the error is logged,
     * initialized stays false and AtKit.init is not called.
     */
    private void initSdk(Context context) {
        JSONObject initParam = new JSONObject();
        try {
            initParam.put(ACCESS_KEY_ID, accessKeyId);
            initParam.put(CHANNEL_ID, channelId);
            initParam.put(USER_ID, userId);
            initParam.put(APP_VERSION, appVersionName);
            initParam.put(IS_TV, Constants.IS_TV);
            initParam.put(IS_PSP, Constants.IS_PSP);
            if (Constants.AK_DEBUG) {
                initParam.put("logLevel", 0);
            }
            initialized = true;
            AtKit.init(context, initParam, this);
        } catch (JSONException e) {
            LogUtils.e("init error: " + e.getMessage());
        }
    }


    /**
     * With an empty reason, only a stop that carries both fromDevice and peerID, with a listener
     * set, is reported. Otherwise the factory gets the first chance. An unhandled stop is dropped
     * while intercept is on. Any other reason except "normal" is logged as unknown, stops the game
     * and is reported with code 21112001. A normal stop only clears the dedupe cache.
     */
    private void handleStop(JSONObject obj) {
        String reason = obj.optString("reason", "");

        if (TextUtils.isEmpty(reason)) {
            boolean byUser = obj.has("fromDevice");
            boolean hasPeerID = obj.has("peerID");
            if (byUser && hasPeerID && listener != null) {
                int misplayCode = 21112001;
                listener.onPlayErrorStop(misplayCode, ErrorInfo.getErrorMessage(misplayCode));
                // Intercept is turned on before the stop is posted, so a later stop that the
                // factory does not handle returns at the intercept check instead of raising a
                // second error.
                stopReasonHandlerFactory.setInterceptStop(true);
                AtKit.post(PriviLioManager::stopGameOnInterceptStop);
            }
            return;
        }

        // When the factory reports the reason as handled, none of the generic handling below runs.
        boolean handled = stopReasonHandlerFactory.handleStopReason(reason, obj);

        if (handled) {
            return;
        }

        if (stopReasonHandlerFactory.isInterceptStop()) {
            return;
        }

        //防止漏掉Stop信息
        if (!reason.equals("normal")) {
            LogUtils.d("这种情况属于收到了stop，但是前面没有拦截，所以加个日志");
            Log.sendUNKnowStopReason(obj);
            AtKit.post(PriviLioManager::stopGameOnStop);
            int misplayCode = 21112001;
            String misplayMessage = ErrorInfo.getErrorMessage(misplayCode);
            if (listener != null) {
                listener.onPlayErrorStop(misplayCode, misplayMessage);
            }
        } else {
            recentSceneTimes.clear();
            LogUtils.e("handleStop ending ......");
        }
    }

    /**
     * Initialises the whitelist manager first, then requests the list with a null callback.
     */
    private void initFpsWhitelist(Context context) {
        FpsWhitelistManager.getInstance().init(context);
        FpsWhitelistManager.getInstance().getFpsWhitelist(null);
    }

    /**
     * stopGameOnStop and stopGameOnInterceptStop both call AtKit.stopGame(0); they are passed to
     * AtKit.post as method references.
     */
    private static void stopGameOnStop() {
        AtKit.stopGame(0);
    }

    private static void stopGameOnInterceptStop() {
        AtKit.stopGame(0);
    }

    /**
     * Moves the release onto the main thread once AtKit reports that any running stop has
     * completed.
     */
    private void runReleaseOnMainThread(
            String targetUserId,
            OnSaveGameCallBackListener callback
    ) {
        MainThreadExecutor.runOnMainThread(() -> releaseGameByUserIdNow(targetUserId, callback));
    }

    private void releaseGameByUserIdNow(
            String targetUserId,
            OnSaveGameCallBackListener callback
    ) {
        releaseGameByUserId(targetUserId, callback);
    }

    /**
     * Runs a fresh checkPlayingGame for the user. A null channel means no game, and ends with
     * success(false). A channel found posts the release to AtKit: a negative result fails with
     * 2111120, any other result ends with success(true). The third callback waits for the stop to
     * finish and reruns this whole method on the main thread, so each retry starts again with a
     * new check.
     */
    private void releaseGameByUserId(
            String targetUserId,
            OnSaveGameCallBackListener callback
    ) {
        checkPlayingGame(
                targetUserId,
                new OnGameIsAliveListener() {
                    @Override
                    public void success(ChannelInfo channelInfo) {
                        if (channelInfo == null) {
                            LogUtils.e("setReleaseByUserId not fond device");
                            finishReleaseWithSuccess(callback, false);
                            return;
                        }

                        LogUtils.e("setReleaseByUserId stopGame 0");
                        AtKit.post(() -> releaseGameAndReport(targetUserId, callback));
                    }

                    @Override
                    public void fail(String errorInfo) {
                        LogUtils.e("setReleaseByUserId fail: " + errorInfo);
                        // This also covers a check refused because another check is running, and a
                        // check that timed out.
                        finishReleaseWithError(callback, 2111120, errorInfo);
                    }

                    private void releaseGameAndReport(
                            String targetUserId,
                            OnSaveGameCallBackListener callback
                    ) {
                        try {
                            JSONObject stopParm = new JSONObject();
                            stopParm.put("reason", 1002);
                            stopParm.put("userID", targetUserId);
                            // The returned int is only logged. Completion is reported through
                            // handleReleaseResult or, through retryReleaseAfterStop, by a repeated
                            // check.
                            int stopGameRet = AtKit.releaseGameByUser(stopParm, this::handleReleaseResult, () -> retryReleaseAfterStop(targetUserId, callback));
                            LogUtils.e("checkPlayingGame success stopGameRet: " + stopGameRet);
                        } catch (JSONException e) {
                            finishReleaseWithError(callback, 2111120, e.getMessage());
                        }
                    }

                    // Example: a result of -1 ends with fail(2111120, "release game result: -1");
                    // 0 or above ends with success(true).
                    private void handleReleaseResult(int stopGameRet) {
                        if (stopGameRet < 0) {
                            finishReleaseWithError(
                                    callback,
                                    2111120,
                                    "release game result: " + stopGameRet
                            );
                            return;
                        }

                        finishReleaseWithSuccess(callback, true);
                    }

                    // Neither finish method runs on this path, so releasing stays true and other
                    // setReleaseByUserId calls are refused until the retried check settles.
                    private void retryReleaseAfterStop(
                            String targetUserId,
                            OnSaveGameCallBackListener callback
                    ) {
                        LogUtils.d("setReleaseByUserId stop was occupied, wait and query again");
                        AtKit.runAfterStopCompleted(() -> postRetry(targetUserId, callback));
                    }

                    private void postRetry(
                            String targetUserId,
                            OnSaveGameCallBackListener callback
                    ) {
                        MainThreadExecutor.runOnMainThread(() -> retryRelease(targetUserId, callback));
                    }

                    private void retryRelease(
                            String targetUserId,
                            OnSaveGameCallBackListener callback
                    ) {
                        releaseGameByUserId(targetUserId, callback);
                    }
                }
        );
    }

    /**
     * The flag is cleared before the callback, so the callback can start a new release right away.
     */
    private void finishReleaseWithSuccess(
            OnSaveGameCallBackListener callback,
            boolean isAlive
    ) {
        releasing.set(false);
        callback.success(isAlive);
    }

    /**
     * A null errorInfo is passed on as "", so callers never receive a null message.
     */
    private void finishReleaseWithError(
            OnSaveGameCallBackListener callback,
            int errorCode,
            String errorInfo
    ) {
        releasing.set(false);
        callback.fail(errorCode, errorInfo == null ? "" : errorInfo);
    }

    /**
     * Refuses the call with 2111120 while another release is running. Otherwise it logs the
     * current AtKit stop status and defers the work until any stop has completed, then runs it on
     * the main thread.
     */
    public void setReleaseByUserId(
            String targetUserId,
            OnSaveGameCallBackListener callback
    ) {
        if (!releasing.compareAndSet(false, true)) {
            callback.fail(
                    2111120,
                    "release by user id is running"
            );
            return;
        }

        StopGameStatus stopGameStatus = AtKit.stopGameStatus;
        LogUtils.d("setReleaseByUserId: "
                + targetUserId
                + " stopGameStatus: "
                + stopGameStatus
        );
        Log.releaseByUserId(targetUserId, stopGameStatus);

        AtKit.runAfterStopCompleted(() -> runReleaseOnMainThread(targetUserId, callback));
    }


    public void runAfterStopCompleted(Runnable action) {
        AtKit.runAfterStopCompleted(action);
    }


    /**
     * Also clears the dedupe cache, so scene events that follow are not dropped as repeats of
     * earlier ones; the no-argument form only turns intercept on.
     */
    public void interceptStop(boolean isIntercept) {
        this.stopReasonHandlerFactory.setInterceptStop(isIntercept);
        this.recentSceneTimes.clear();
    }

    public void interceptStop() {
        LogUtils.d("interceptStop");
        this.stopReasonHandlerFactory.setInterceptStop(true);
    }


    /**
     * Returns AtKit's token, which is separate from the playToken field returned by getPlayToken.
     */
    public String getCloudId() {
        return AtKit.getPlayToken();
    }

    public void setListener(PriviLioManagerListener listener) {
        this.listener = listener;
    }

    public IpConf ipConf() {
        return ipConfData;
    }

    public PriviLioManagerListener getListener() {
        return this.listener;
    }

    public String getPlayToken() {
        return playToken;
    }

    public void setOnReconnectListener(OnReconnectListener listener, JSONObject object) {
        this.reconnectListener = listener;
        this.reconnectData = object;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }


    //遇到云电脑错误，去重连
    public void cloudPcError() {
        // Waits until any running stop has completed before scheduling the reconnect callback.
        AtKit.runAfterStopCompleted(PriviLioManager.this::scheduleReconnect);
    }

    /**
     * Does nothing, not even logging, when no reconnect listener is set. reconnectListener and
     * reconnectData are read when the task runs one second later, not when it is scheduled.
     */
    private void scheduleReconnect() {
        if (reconnectListener != null) {
            MainThreadExecutor.runOnMainThreadDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            reconnectListener.onReconnect(reconnectData);
                        }
                    },
                    1000
            );
            Log.cloudpcErrorReconnect();
        }
    }

    /**
     * Controls only the ES log. keyQuality is sent at most once per 30 s window. cursorInfo is
     * formatted and logged locally but not sent. timingFrameInfo is dropped. Everything else is
     * sent as event, extra, extra1 (the parsed object when extra is JSON object text) and info
     * sceneChange. The listener calls in onSceneChange do not depend on this throttling.
     */
    private void dispatchSceneChange(String id, String extra) {
        if ("keyQuality".equals(id)) {
            // Sends only when Once.beenDone returns false for the key, then markDone records it,
            // so later keyQuality events within the window are not logged.
            if (Once.beenDone(TimeUnit.SECONDS, RECENT_QUALITY_WINDOW_MS / 1000, RECENT_QUALITY_ONCE_KEY)) {
                return;
            }
            Once.markDone(RECENT_QUALITY_ONCE_KEY);
        } else if ("cursorInfo".equals(id)) {
            String cursorExtra = CursorUtils.formatCursorData(extra);
            LogUtils.e("onSceneChange id = " + id + " extra = " + cursorExtra);
            Log.onCursorInfo(cursorExtra);
            return;
        } else if ("timingFrameInfo".equals(id)) {
            return;
        }
        LogUtils.e("onSceneChange id = " + id + " extra = " + extra);
        HashMap<String, Object> map = new HashMap<>();
        map.put("event", id);
        map.put("extra", extra);
        try {
            map.put("extra1", new JSONObject(extra));
        } catch (JSONException ignored) {
            // 非JSON类型的extra，忽略，保留extra字段即可
        }
        map.put("info", "sceneChange");
        PriviLioESLogManage.getInstance().send(map);
    }

    public String getSDKVersion() {
        return AtKit.getVersion();
    }

    /**
     * A fixed version string for this wrapper; getSDKVersion asks AtKit for its own version
     * instead.
     */
    public String getVersion() {
        return "1.2.89";
    }

    public boolean hasInit() {
        return initialized;
    }

    /**
     * The Bundle built here has no USER_ID, so userId ends up "".
     */
    public void init(Context context, String channelId, String accessKeyId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        bundle.putString(ACCESS_KEY_ID, accessKeyId);
        init(bundle, context);
    }

    /**
     * Once is initialised first, before scene events can reach dispatchSceneChange. If the package
     * lookup fails, appVersionName keeps its previous value, which is null on the first run. After
     * AtKit starts, the resource manager is set up, the ES log manager sends an init event, and
     * the FPS whitelist is fetched.
     */
    public void init(Bundle bundle, Context context) {
        Once.initialise(context);

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String channelId = bundle.getString(CHANNEL_ID, "");
        String accessKeyId = bundle.getString(ACCESS_KEY_ID, "");
        String userId = bundle.getString(USER_ID, "");
        LogUtils.e("---------------------------init start--------------------------------------------");
        LogUtils.i("PriviLioSDK init channelId: " + channelId
                + ". accessKeyId: " + accessKeyId
                + ". userId: " + userId
                + ". IS_TV: " + Constants.IS_TV
                + ". IS_PSP: " + Constants.IS_PSP
                + ". APP_VERSION: " + appVersionName
                + ". AtKit_VERSION: " + AtKit.getVersion()
                + ". IS_DEBUG: " + Constants.IS_DEBUG
        );
        LogUtils.e("---------------------------init end--------------------------------------------");
        this.accessKeyId = accessKeyId;
        this.channelId = channelId;
        this.userId = userId;
        // initSdk reads these three fields, so they must be assigned before this call.
        initSdk(context);
        ResourceManager.getInstance().init(context, "");

        HashMap<String, Object> map = new HashMap<>();
        map.put("event", "init");
        map.put(ACCESS_KEY_ID, accessKeyId);
        map.put(CHANNEL_ID, channelId);
        PriviLioESLogManage.getInstance().init(context).send(map);

        initFpsWhitelist(context);
    }



    public void checkPlayingGame(String userId, OnGameIsAliveListener listener) {
        UserInfo userInfo = new UserInfo();
        userInfo.userId = userId;
        checkPlayingGame(userInfo, listener);
    }


    /**
     * The 15 s timeout is scheduled before the validity checks, and every failure path clears it.
     * After a zero result from getUserGameInfo, the answer comes later from a userLast event, or
     * from onCheckTimeout. success is posted to the main thread, while fail runs on whichever
     * thread reaches the failure.
     */
    public void checkPlayingGame(UserInfo info, OnGameIsAliveListener listener) {
        LogUtils.d("checkPlayingGame userId: " + info.userId);
        // A busy check is answered with fail directly, leaving the running check's listener and
        // timeout untouched.
        if (!checkingPlayingGame.compareAndSet(false, true)) {
            listener.fail("check playing game is running");
            return;
        }

        gameAliveListener = listener;
        // A new method reference is created for each check, so clearCheckTimeout removes only this
        // check's timeout.
        checkTimeoutTask = PriviLioManager.this::onCheckTimeout;
        MainThreadExecutor.runOnMainThreadDelayed(checkTimeoutTask, CHECK_PLAYING_GAME_TIMEOUT_MS);

        if (!initialized) {
            String errorInfo = ErrorInfo.getErrorMessage(2111111);
            failCheckPlayingGame(errorInfo);
            LogUtils.d("checkPlayingGame: " + errorInfo);
            return;
        }
        String userId = info.userId;
        if (TextUtils.isEmpty(userId)) {
            failCheckPlayingGame("checkPlayingGame userId is empty");
            return;
        }
        JSONObject userInGame = new JSONObject();
        try {
            userInGame.put("userID", userId);
            long time = System.currentTimeMillis();
            int result = AtKit.getUserGameInfo(userInGame);
            LogUtils.d("getUserGameInfo: "
                    + result
                    + ".useTime: "
                    + (System.currentTimeMillis() - time)
            );
            Log.userGameInfo(userId, result);
            // A non-zero result ends the check at once; zero means the answer comes later as a
            // userLast event.
            if (result != 0) {
                failCheckPlayingGame("get user game info result: " + result);
            }
        } catch (JSONException e) {
            LogUtils.e("checkPlayingGame json error: " + e.getMessage());
            failCheckPlayingGame("check playing game params error: " + e.getMessage());
        }
    }

    public void setStopGameListener(StopGameStatusListener listener) {
        AtKit.setStopGameListener(listener);
    }

    /**
     * Returns "" when any argument is empty; otherwise joins six --name=value pairs with single
     * spaces, in a fixed order ending with --platform_game_id.
     */
    public String getAccountInfo(String platform,
                                 String userId,
                                 String gameId,
                                 String account,
                                 String password,
                                 String platform_game_id) {
        if (TextUtils.isEmpty(platform)
                || TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(gameId)
                || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(platform_game_id)
                || TextUtils.isEmpty(account)) {
            return "";
        }
        return "--platform="
                + platform
                + " "
                + "--userid="
                + userId
                + " "
                + "--gameid="
                + gameId
                + " "
                + "--account="
                + account
                + " "
                + "--password="
                + password
                + " "
                + "--platform_game_id="
                + platform_game_id;
    }

    /**
     * Example: platform p, userId u, gameId g, account a gives "--platform=p --userid=u --gameid=g
     * --account=a".
     */
    public String getAccountInfo(
            String platform,
            String userId,
            String gameId,
            String account
    ) {
        if (TextUtils.isEmpty(platform)
                || TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(gameId)
                || TextUtils.isEmpty(account)) {
            return "";
        }
        return "--platform="
                + platform
                + " "
                + "--userid="
                + userId
                + " "
                + "--gameid="
                + gameId
                + " "
                + "--account="
                + account;
    }

    /**
     * Resets the listener, flags and any pending check without calling that check's listener; its
     * timeout is removed, so it is never answered. The ids, playToken, reconnect listener and
     * queueSuccess keep their values.
     */
    public void release() {
        this.listener = null;
        this.reconnecting.set(false);
        this.gameAliveListener = null;
        clearCheckTimeout();
        this.checkingPlayingGame.set(false);
        this.releasing.set(false);
        this.initialized = false;
        LogUtils.i("PriviLioManager release");
    }

    /**
     * Reads the playerToken key, giving "" when it is absent; text that is not valid JSON leaves
     * the token unchanged.
     */
    private void parsePlayerToken(String resultJson) {
        try {
            JSONObject obj = new JSONObject(resultJson);
            this.playToken = obj.optString("playerToken", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a data object: when it is missing, getJSONObject throws and both ipConfData and the
     * log manager's copy stay unchanged.
     */
    private void parseIpConf(String resultJson) {
        try {
            JSONObject obj = new JSONObject(resultJson);
            String dataStr = obj.getJSONObject("data").toString();
            ipConfData = GsonUtils.getGson().fromJson(dataStr, IpConf.class);
            PriviLioESLogManage.getInstance().setIpConf(ipConfData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Ignored when no check is pending, for example after a timeout. Bad JSON or a missing data
     * object yields null, and finally still answers the check; the release flow treats null as no
     * device.
     */
    private void handleUserLast(String json) {
        if (gameAliveListener == null) {
            return;
        }

        ChannelInfo channelInfo = null;
        try {
            JSONObject last = new JSONObject(json).optJSONObject("data");
            if (last != null) {
                channelInfo = GsonUtils.getGson().fromJson(last.toString(), ChannelInfo.class);
            }
        } catch (Exception e) {
            LogUtils.e("userLast error: " + e.getMessage());
        } finally {
            notifyGameAlive(channelInfo);
        }
    }

    /**
     * The state is cleared before posting, so a new check can start before this listener runs. The
     * listener is captured in a local because the field is nulled here.
     */
    private void notifyGameAlive(ChannelInfo channelInfo) {
        clearCheckTimeout();
        OnGameIsAliveListener listener = gameAliveListener;
        gameAliveListener = null;
        checkingPlayingGame.set(false);

        if (listener == null) {
            return;
        }

        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("notifyOnGameIsAliveListener channelInfo " + channelInfo);
                listener.success(channelInfo);
            }
        });
    }

    private void clearCheckTimeout() {
        Runnable task = checkTimeoutTask;
        if (task != null) {
            MainThreadExecutor.removeCallbacks(task);
            checkTimeoutTask = null;
        }
    }

    private void failCheckPlayingGame(String errorInfo) {
        clearCheckTimeout();
        OnGameIsAliveListener listener = gameAliveListener;
        gameAliveListener = null;
        checkingPlayingGame.set(false);
        if (listener != null) {
            listener.fail(errorInfo);
        }
    }

    /**
     * Returns when the check has already ended. Example: a check started at 0 ms with no userLast
     * event fails with "check playing game timeout" at 15000 ms.
     */
    private void onCheckTimeout() {
        if (!checkingPlayingGame.get()) {
            return;
        }
        failCheckPlayingGame("check playing game timeout");
    }

    @Override
    public void onSceneChange(String id, String extra) {
        // Events with an empty id or an empty extra are dropped entirely: no log, no state change,
        // no listener call.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(extra)) {
            return;
        }

        // Example: conn with the same extra accepted at 1000 ms is dropped at 1080 ms (80 < 120)
        // and accepted at 1130 ms (130 >= 120). Only accepted events update the stored time.
        String cacheKey = id + "|" + extra;
        long now = System.currentTimeMillis();
        int hash = cacheKey.hashCode();
        Long last = recentSceneTimes.get(hash);
        if (last != null && now - last < RECENT_SCENE_WINDOW_MS) {
            return;
        }
        recentSceneTimes.put(hash, now);
        // Logging happens before the switch, so an event whose case throws a JSONException is
        // still logged.
        dispatchSceneChange(id, extra);

        try {
            switch (id) {
                case "init":
                    recentSceneTimes.clear();
                    this.reconnecting.set(false);
                    queueSuccess = false;
                    break;

                // When Constants.isPlayPartyVisitors is set, the previous token, such as one from
                // powerJoin, is passed to play. The reconnect flag is cleared even when no
                // listener is set.
                case "play": {
                    recentSceneTimes.clear();
                    JSONObject playResultObj = new JSONObject(extra);
                    if (!Constants.isPlayPartyVisitors) {
                        playToken = playResultObj.optString("playToken", "");
                    }
                    boolean isReconnect = this.reconnecting.compareAndSet(true, false);

                    if (listener != null) {
                        listener.play(playToken);
                        if (isReconnect) {
                            listener.onReconnectSuccess();
                            LogUtils.d("reconnect success callback sent");
                        }
                    }
                    break;
                }

                case "stop":
                    this.reconnecting.set(false);
                    handleStop(new JSONObject(extra));
                    break;

                case "reconnect":
                    // Constants.isReconnect is set to true here and is not reset anywhere else in
                    // this class.
                    this.reconnecting.set(true);
                    if (listener != null) {
                        listener.onPlayError(
                                2111118,
                                ErrorInfo.getErrorMessage(2111118));
                    }
                    Constants.isReconnect = true;
                    break;

                case "startLiveState": {
                    JSONObject liveStateObj = new JSONObject(extra);
                    // The error code is read from msg. Since result defaults to true,
                    // {"msg":5,"result":false} reports code 5, while {"msg":5} reports nothing.
                    int code = liveStateObj.optInt("msg");
                    boolean openSuccess = liveStateObj.optBoolean("result", true);
                    if (code != 0 && !openSuccess) {
                        String msg = ErrorInfo.getErrorMessage(code);
                        if (listener != null) {
                            listener.onPlayError(code, msg);
                        }
                    }
                    break;
                }

                case "gameSignProxy": {
                    JSONObject proxyInfo = new JSONObject(extra);
                    boolean hasCode = proxyInfo.has("code");
                    boolean hasMsg = proxyInfo.has("msg");
                    // Both keys must be present. A code that is not an int makes getInt throw, and
                    // the catch below skips the event.
                    if (hasCode && hasMsg) {
                        int errorCode = proxyInfo.getInt("code");
                        String errorMsg = proxyInfo.getString("msg");
                        if (listener != null) {
                            listener.onPlayError(errorCode, errorMsg);
                        }
                    }
                    break;
                }

                case "gameStart": {
                    JSONObject gameStartInfo = new JSONObject(extra);
                    boolean hasGameStartCode = gameStartInfo.has("code");
                    boolean hasGameStartMsg = gameStartInfo.has("msg");
                    // Unlike the other error cases, this one stops the game. Intercept is set
                    // first, then the stop with reason 0 and an empty userID is posted. Nothing
                    // happens when no listener is set.
                    if (hasGameStartCode && hasGameStartMsg) {
                        int errorCode = gameStartInfo.getInt("code");
                        String errorMessage = gameStartInfo.getString("msg");
                        if (listener != null) {
                            listener.onPlayErrorStop(errorCode, errorMessage);
                            stopReasonHandlerFactory.setInterceptStop(true);
                            AtKit.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject ruleTermination = new JSONObject();
                                        ruleTermination.put("reason", 0);
                                        ruleTermination.put("userID", "");
                                        AtKit.stopGame(ruleTermination);
                                    } catch (JSONException ignored) {
                                    }
                                }
                            });
                        }
                    }
                    break;
                }

                case "cursorInfo": {
                    CursorData cursorData = GsonUtils.getGson().fromJson(extra, CursorData.class);
                    if (cursorData != null && listener != null) {
                        listener.onCursorInfo(cursorData);
                    }
                    break;
                }
                case "resolutionChanged": {
                    ResolutionChanged resolutionChanged = GsonUtils.getGson().fromJson(extra, ResolutionChanged.class);
                    if (listener != null && resolutionChanged != null) {
                        listener.onResolutionChanged(resolutionChanged);
                    }
                    break;
                }
                case "keyQuality": {
                    // The listener gets every keyQuality event that passes the 120 ms dedupe; only
                    // the ES log is throttled to 30 s.
                    VideoDelayInfo videoDelayInfo = GsonUtils.getGson().fromJson(extra, VideoDelayInfo.class);
                    if (listener != null && videoDelayInfo != null) {
                        listener.onVideoDelayInfo(videoDelayInfo);
                    }
                    break;
                }
                case "queueInfo": {
                    JSONObject queueObj = new JSONObject(extra);
                    boolean hasRank = queueObj.has("ranking");
                    boolean hasWaitingTime = queueObj.has("avgTime");
                    // Both ranking and avgTime must be present. waitingPeople and waitingTotalNum
                    // default to 0. Example: ranking 0 with avgTime 12 reports 12, 0 and sets
                    // queueSuccess true.
                    if (hasRank && hasWaitingTime) {
                        int waitingRank = queueObj.optInt("ranking");
                        int waitingTime = queueObj.optInt("avgTime");
                        int waitingPeople = queueObj.optInt("waitingPeople");
                        int waitingTotalNum = queueObj.optInt("waitingTotalNum");
                        if (listener != null) {
                            listener.onQueueInfo(waitingTime, waitingRank, waitingPeople, waitingTotalNum);
                        }

                        if (waitingRank == 0) {
                            queueSuccess = true;
                        } else {
                            queueSuccess = false;
                        }
                    }
                    break;
                }
                case "conn": {
                    JSONObject connObj = new JSONObject(extra);
                    // A missing state key throws before the listener check and the event is
                    // skipped; states other than the three below are ignored.
                    String type = connObj.getString("state");
                    if (listener == null) {
                        break;
                    }
                    if ("connecting".equals(type)) {
                        listener.onConnecting();
                    } else if ("connected".equals(type)) {
                        listener.onConnected();
                    } else if ("failed".equals(type)) {
                        // The raw extra text is passed as the error message.
                        listener.onPlayError(201104, extra);
                    }
                    break;
                }
                case "/game/firstFrame":
                    LogUtils.e("game/firstFrame");
                    break;

                case "gameProcessMissing": {
                    // A missing or zero message value reports nothing.
                    int message = new JSONObject(extra).optInt("message");
                    if (message != 0) {
                        String msg = ErrorInfo.getErrorMessage(message);
                        if (listener != null) {
                            listener.onPlayError(message, msg);
                        }
                    }
                    break;
                }

                case "userLast":
                    handleUserLast(extra);
                    break;

                case "gameConfig": {
                    JSONObject gameConfigObj = new JSONObject(extra);
                    boolean hasErrorCode = gameConfigObj.has("code");
                    boolean hasErrorMsg = gameConfigObj.has("msg");
                    if (hasErrorCode && hasErrorMsg) {
                        int errorCode = gameConfigObj.getInt("code");
                        String errorMsg = gameConfigObj.getString("msg");
                        if (listener != null) {
                            listener.onPlayError(errorCode, errorMsg);
                        }
                    }
                    break;
                }


                case "powerCode": {
                    JSONObject playerObj = new JSONObject(extra);
                    int code = playerObj.optInt("code");
                    // This local shadows the field: the token here goes to pinCodeResult and does
                    // not update playToken.
                    String playToken = playerObj.optString("playToken");
                    String pinCode = playerObj.optString("pinCode");
                    int validityRemaining = playerObj.optInt("validityRemaining");
                    if (listener != null) {
                        listener.pinCodeResult(code, playToken, pinCode, validityRemaining);
                    }
                    break;
                }
                case "powerQuery": {
                    JSONObject powerQueryObj = new JSONObject(extra);
                    int code1 = powerQueryObj.optInt("code");
                    // players is null when the key is absent or is not an array.
                    JSONArray jsonArray = powerQueryObj.optJSONArray("players");
                    if (listener != null) {
                        listener.powerQuery(code1, jsonArray);
                    }
                    break;
                }
                case "powerChange": {
                    JSONObject powerChange = new JSONObject(extra);
                    int powerChangeCode = powerChange.optInt("code");
                    if (listener != null) {
                        listener.powerChange(powerChangeCode);
                    }
                    break;
                }
                case "powerJoin":
                    parsePlayerToken(extra);
                    break;
                case "ipConf":
                    parseIpConf(extra);
                    break;
                case "gameReady":
                    if (listener != null) {
                        JSONObject gameReadyObj = new JSONObject(extra);
                        JSONObject data = gameReadyObj.optJSONObject("data");
                        // A capture type of 2 calls gameWindowsReady; any other value, including
                        // the default 1 when data is missing, calls gameReady.
                        int gameCaptureType = data != null
                                ? data.optInt("gameCaptureType", 1)
                                : 1;
                        if (gameCaptureType == 2) {
                            listener.gameWindowsReady();
                        } else {
                            listener.gameReady();
                        }
                    }
                    break;
                case "gameStartClose":
                    if (listener != null) {
                        listener.gameStartClose();
                    }
                    break;
                case "eventNotification": {
                    JSONObject notificationObj = new JSONObject(extra);
                    // data given as JSON text starting with { is parsed. Otherwise data is read as
                    // an object, which throws (caught below) when it is a plain string. The result
                    // is decoded and passed with the fixed code 105.
                    String data = notificationObj.getString("data");
                    JSONObject object = data.startsWith("{")
                            ? new JSONObject(data)
                            : notificationObj.getJSONObject("data");
                    if (listener != null) {
                        String url = UrlUtils.decode(object.toString());
                        listener.onEventNotification(105, url);
                    }
                    break;
                }
                case "timeoutWarning":
                    if (listener != null) {
                        listener.onTimeoutWarning();
                    }
                    break;
                case "playback":
                    if (listener != null) {
                        listener.playBack(extra);
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCursorData(CursorData data) {
        // A null cursor or a missing listener is ignored.
        if (data == null || listener == null) {
            return;
        }
        listener.onCursorInfo(data);
    }



    @Override
    public void onCursorPos(int style, int hotspotType) {
        if (listener == null) {
            return;
        }
        listener.onCursorPos(style, hotspotType);
    }

    public int getVideoViewType() {
        return this.videoViewType.get();
    }

    /**
     * Values outside 1 to 2 are ignored. For example, 3 keeps the previous value.
     */
    public void setVideoViewType(int videoType) {
        if (videoType >= 1 && videoType <= 2) {
            this.videoViewType.set(videoType);
        }
    }


    @Override
    public void onCustomData(String name, byte[] data) {
    }


    public String getChannelId() {
        return channelId;
    }

    public boolean isQueueSuccess() {
        return queueSuccess;
    }

    /**
     * Lets callers override the flag that queueInfo and init events otherwise maintain.
     */
    public void setQueueSuccess(boolean queueSuccess) {
        this.queueSuccess = queueSuccess;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }
}
