/*
 * Static bridge between an Android app, a native streaming library loaded when the class is first
 * used, and the media SDK. Commands go to native methods as ints or JSON strings, and SDK scene
 * events and callbacks go to the host callback and the action layer. Remote video frames are drawn
 * into a SurfaceTexture through an EGL renderer created on first use. A session state machine
 * guarded by STOP_GAME_STATUS_LOCK ties startGame, stopGame, the background "sdk_stop_game"
 * release and the "stop" scene together, with main-thread watchdogs that force completion. init
 * must run before the session calls, and free tears all of it down.
 */
package com.media.atkit;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.media.atkit.enums.StopGameStatus;
import com.media.atkit.key.HmToVirtualKey;
import com.media.atkit.listeners.ActionLayerListener;
import com.media.atkit.listeners.StopGameStatusListener;
import com.blankj.utilcode.util.NetworkUtils;
import com.media.atkit.utils.Log;
import com.blankj.utilcode.util.LogUtils;
import com.media.sdk.CursorData;
import com.media.sdk.GamePadData;
import com.media.sdk.GamePadDataListener;
import com.media.sdk.InputDevice;
import com.media.sdk.KeyboardData;
import com.media.sdk.MediaObject;
import com.media.sdk.MediaSdk;
import com.media.sdk.MouseData;
import com.media.sdk.SdkObject;
import com.media.sdk.webrtc.EglBase;
import com.media.sdk.webrtc.GlRectDrawer;
import com.media.sdk.webrtc.SurfaceEglRenderer;
import com.media.sdk.webrtc.VideoFrame;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class AtKit {

    static {
        // Every native method declared at the end of the class binds to this library, so it must
        // load before any of them is called.
        System.loadLibrary("geelevel_sdk");
    }

    /**
     * Guards m_renderer and rendererGeneration as a pair. The video-frame thread, the main thread
     * and the release paths all read or swap them.
     */
    private static final Object RENDERER_LOCK = new Object();
    /**
     * Timeout for the diagnostic task. It only logs what a requested stop is still waiting for.
     */
    private static final long STOP_DIAGNOSTIC_TIMEOUT_MS = 15 * 1000;
    /**
     * Timeout after which a stalled requested stop, or a failed one, is completed by force.
     */
    private static final long STOP_RECOVERY_TIMEOUT_MS = 20 * 1000;
    /**
     * Timeout after which the release-by-user latch is reset even if not all three signals have
     * arrived.
     */
    private static final long RELEASE_BY_USER_TIMEOUT_MS = 15 * 1000;

    /**
     * Also serves as the init guard: init returns 0 at once while this is non-null, and free
     * clears it so init can run again.
     */
    private static IAtKitCallback m_callback;
    private static Context        m_context;
    private static SurfaceView    m_surface;
    private static SurfaceTexture m_texture;
    /**
     * Created only after MediaSdk.init succeeds, registered as the SDK callback, and set to null
     * by free. Most public wrappers return -1 or do nothing while it is null.
     */
    private static AtKitObject    m_caller;

    private static SurfaceEglRenderer m_renderer;
    /**
     * Incremented each time the renderer is dropped or fails to initialise. A deferred init that
     * captured an older value sees the mismatch and skips its work.
     */
    private static long rendererGeneration = 0;
    static Object getRendererLock() { return RENDERER_LOCK; }
    static SurfaceEglRenderer getRenderer() { return m_renderer; }
    static void setRenderer(SurfaceEglRenderer r) { m_renderer = r; }
    static long getRendererGeneration() { return rendererGeneration; }

    /**
     * A single daemon thread, so renderer and session releases run one at a time, in submission
     * order, away from the thread that asked for them.
     */
    private static final ExecutorService RELEASE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AtKit-Release");
        t.setDaemon(true);
        return t;
    });

    /**
     * Runs the stop and release watchdogs and the deferred renderer initialisation on the main
     * looper.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static ActionLayerListener m_action_layer;
    private static InputDevice         m_input_device;
    private static boolean             m_enable_vibrate = true;
    /**
     * Not guarded by any lock. Set true on "play", "reconnect", connect states 9 and 10 and the
     * first video frame. Set false on "stop", "sdk_stop_game" and connect state -2.
     */
    public static  boolean             isPlaying        = false;

    /**
     * This class writes it only while holding STOP_GAME_STATUS_LOCK. It is volatile so that log
     * lines read outside the lock see a recent value.
     */
    public static volatile StopGameStatus stopGameStatus = StopGameStatus.StopGameDefault;
    private static volatile StopGameStatusListener stopGameStatusListener;

    private static final Object STOP_GAME_STATUS_LOCK = new Object();
    /**
     * Actions queued by runAfterStopCompleted while a session is active or stopping. At completion
     * they are copied and cleared under the lock, then run outside it.
     */
    private static final List<Runnable> stopCompletedActions = new ArrayList<>();

    /**
     * The four stop-progress flags. stopGameActive is set when a stopGame request starts and
     * nativeStopReturned when the native StopGame returns a value of 0 or more.
     * sdkStopGameReleaseCompleted is set when the background release succeeds, and
     * stopSceneReceived when the "stop" scene is handled.
     */
    private static boolean stopGameActive = false;
    private static boolean nativeStopReturned = false;
    private static boolean sdkStopGameReleaseCompleted = false;
    private static boolean stopSceneReceived = false;
    /**
     * activeSessionGeneration is 0 when there is no session. For example, a first startGame makes
     * it 1 and a later one makes it 2, so stopGame(1, code) is then ignored as stale.
     */
    private static boolean activeSdkSession = false;
    private static long sessionGeneration = 0;
    private static long activeSessionGeneration = 0;
    /**
     * Latch for releaseGameByUser. It clears once the native call has returned and both the
     * "sdk_stop_game" and "stop" scenes have arrived, or when its timeout fires.
     */
    private static boolean releaseByUserIdActive = false;
    private static boolean releaseByUserIdNativeReturned = false;
    private static boolean releaseByUserIdSdkStopReceived = false;
    private static boolean releaseByUserIdStopReceived = false;
    /**
     * Bumped for each new latch, so a timeout posted for an earlier latch sees a different value
     * and does nothing.
     */
    private static long releaseByUserIdGeneration = 0;
    /**
     * Handles of the posted watchdog tasks, kept so that the cancel methods can remove them from
     * MAIN_HANDLER.
     */
    private static Runnable stopDiagnosticTask;
    private static Runnable stopRecoveryTask;
    private static Runnable releaseByUserIdTimeoutTask;

    private AtKit() {}

    static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    static ActionLayerListener getActionLayer() {
        return m_action_layer;
    }

    static AtKitObject getCaller() {
        return m_caller;
    }

    static IAtKitCallback getCallback() {
        return m_callback;
    }

    static SurfaceTexture getTexture() {
        return m_texture;
    }

    static int notifyNetworkChange(int type) {
        return NotifyNetworkChange(type);
    }

    static int forwardKeyboardData(int key_code, int status, int lock, int modify) {
        return SendKeyboardData(key_code, status, lock, modify);
    }

    static int forwardGamePadData(int buttons, int left_trigger, int right_trigger, int left_thumb,
                                  int right_thumb, int uid) {
        return SendGamePadData(buttons, left_trigger, right_trigger, left_thumb, right_thumb, uid);
    }

    static int forwardMouseData(int button, int x, int y, int flags, int width, int height) {
        return SendMouseData(button, x, y, flags, width, height);
    }

    /**
     * Package-level entry used by AtKitObject to reach the private generation-checked initialiser.
     */
    static void initRenderer(SurfaceEglRenderer renderer, SurfaceTexture surfaceTexture, long generation) {
        initRendererIfCurrent(renderer, surfaceTexture, generation);
    }

    /**
     * Receives the native StopGame result, or -1 when the native call threw.
     */
    public interface StopGameResultAction {
        void accept(int result);
    }

    public static long getActiveSessionGeneration() {
        synchronized (STOP_GAME_STATUS_LOCK) {
            return activeSessionGeneration;
        }
    }

    /**
     * A generation of 0 never matches, because 0 marks "no session" in activeSessionGeneration.
     */
    public static boolean isCurrentSession(long generation) {
        synchronized (STOP_GAME_STATUS_LOCK) {
            return generation != 0 && activeSdkSession && activeSessionGeneration == generation;
        }
    }

    public static boolean hasActiveSession() {
        synchronized (STOP_GAME_STATUS_LOCK) {
            return activeSdkSession;
        }
    }

    /**
     * Lets a caller that holds a generation number avoid stopping a newer session. A stale
     * generation returns 0, the same value as an ignored stop.
     */
    public static int stopGame(long generation, int code) {
        if (!isCurrentSession(generation)) {
            LogUtils.d("stopGame ignored. stale session generation: " + generation);
            return 0;
        }
        return stopGame(code);
    }

    /**
     * Refuses when a stop is already starting or ending, or when no session is active. Otherwise
     * it moves the status to StopGameIng and arms both watchdogs, then notifies the listener after
     * the lock is released.
     */
    private static boolean tryStartStopGame() {
        StopGameStatus statusToNotify;
        StopGameStatusListener listener;
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (stopGameStatus != StopGameStatus.StopGameDefault || !activeSdkSession) {
                return false;
            }
            stopGameActive = true;
            nativeStopReturned = false;
            stopGameStatus = StopGameStatus.StopGameIng;
            statusToNotify = stopGameStatus;
            listener = stopGameStatusListener;
            scheduleStopDiagnosticLocked();
        }
        notifyStopGameStatusListener(listener, statusToNotify);
        return true;
    }

    /**
     * Tries the requested-stop completion first. If no stop was requested, it tries the
     * unsolicited one. For example, when the server ends a session, the "sdk_stop_game" release
     * and the "stop" scene arrive without any stopGame call, and whichever comes second completes
     * the session.
     */
    private static void markStopSceneReceived() {
        StopGameCompletion completion;
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (!activeSdkSession) {
                return;
            }
            stopSceneReceived = true;
            completion = isStopGameCompletedLocked() ? completeStopGameLocked()
                    : (!stopGameActive && isUnsolicitedStopCompletedLocked() ? completeUnsolicitedStopLocked() : null);
        }
        notifyStopGameCompletion(completion);
    }

    /**
     * A false result leaves the flag false, so this call cannot complete either path. A requested
     * stop then depends on the recovery watchdog.
     */
    private static void markSdkStopGameReleased(boolean release_completed) {
        StopGameCompletion completion;
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (!activeSdkSession) {
                return;
            }
            sdkStopGameReleaseCompleted = release_completed;
            completion = isStopGameCompletedLocked() ? completeStopGameLocked()
                    : (!stopGameActive && isUnsolicitedStopCompletedLocked() ? completeUnsolicitedStopLocked() : null);
        }
        notifyStopGameCompletion(completion);
    }

    /**
     * A negative native result resets the latch at once, so a later releaseGameByUser can start a
     * new one.
     */
    private static void markReleaseByUserIdNativeReturned(int result) {
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (!releaseByUserIdActive) {
                return;
            }
            if (result < 0) {
                resetReleaseByUserIdLocked();
                return;
            }
            releaseByUserIdNativeReturned = true;
            tryCompleteReleaseByUserIdLocked();
        }
    }

    /**
     * Returns whether a release-by-user was in progress, which onSceneChange uses only for
     * logging.
     */
    private static boolean markReleaseByUserIdSdkStopReceived() {
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (!releaseByUserIdActive) {
                return false;
            }
            releaseByUserIdSdkStopReceived = true;
            tryCompleteReleaseByUserIdLocked();
            return true;
        }
    }

    private static boolean markReleaseByUserIdStopReceived() {
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (!releaseByUserIdActive) {
                return false;
            }
            releaseByUserIdStopReceived = true;
            tryCompleteReleaseByUserIdLocked();
            return true;
        }
    }

    /**
     * Returns false while a latch is pending. In that case releaseGameByUser skips the native call
     * and runs its releaseAction directly.
     */
    private static boolean tryStartReleaseByUserId() {
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (releaseByUserIdActive) {
                return false;
            }
            releaseByUserIdActive = true;
            releaseByUserIdNativeReturned = false;
            releaseByUserIdSdkStopReceived = false;
            releaseByUserIdStopReceived = false;
            scheduleReleaseByUserIdTimeoutLocked();
            return true;
        }
    }

    /**
     * Completing the latch only clears it and cancels its timeout. It does not touch the stopGame
     * state machine.
     */
    private static void tryCompleteReleaseByUserIdLocked() {
        if (releaseByUserIdActive && releaseByUserIdNativeReturned
                && releaseByUserIdSdkStopReceived && releaseByUserIdStopReceived) {
            resetReleaseByUserIdLocked();
        }
    }

    private static void resetReleaseByUserIdLocked() {
        cancelReleaseByUserIdTimeoutLocked();
        releaseByUserIdActive = false;
        releaseByUserIdNativeReturned = false;
        releaseByUserIdSdkStopReceived = false;
        releaseByUserIdStopReceived = false;
    }

    /**
     * A requested stop needs all four signals, and they may arrive in any order from three
     * different threads.
     */
    private static boolean isStopGameCompletedLocked() {
        return stopGameActive && nativeStopReturned
                && sdkStopGameReleaseCompleted && stopSceneReceived;
    }

    // A stop that arrives without a prior stopGame request:
    // complete once both the SDK release and the "stop" scene have arrived.
    private static boolean isUnsolicitedStopCompletedLocked() {
        return activeSdkSession && sdkStopGameReleaseCompleted && stopSceneReceived;
    }

    /**
     * Must be called under the lock. It snapshots the listener and the queued actions, ends the
     * session and clears all progress flags and watchdogs. The caller must pass the result to
     * notifyStopGameCompletion after releasing the lock.
     */
    private static StopGameCompletion completeStopGameLocked() {
        stopGameStatus = StopGameStatus.StopGameDefault;
        StopGameCompletion completion = new StopGameCompletion(
                stopGameStatusListener, new ArrayList<>(stopCompletedActions));
        stopCompletedActions.clear();
        activeSdkSession = false;
        activeSessionGeneration = 0;
        resetStopGameProgressLocked();
        LogUtils.d("stop completed, status reset to StopGameDefault");
        return completion;
    }

    private static StopGameCompletion completeUnsolicitedStopLocked() {
        LogUtils.d("unsolicited stop completed, reset active session");
        return completeStopGameLocked();
    }

    /**
     * Snapshot taken under the lock, so that the listener and the actions can run without holding
     * it.
     */
    public static class StopGameCompletion {
        final StopGameStatusListener statusListener;
        final List<Runnable> completedActions;

        public StopGameCompletion(StopGameStatusListener statusListener,
                                  List<Runnable> completedActions) {
            this.statusListener = statusListener;
            this.completedActions = completedActions;
        }
    }

    /**
     * Also cancels both watchdogs. markStopGameFailed therefore reschedules its own recovery after
     * calling this.
     */
    private static void resetStopGameProgressLocked() {
        cancelStopDiagnosticLocked();
        stopGameActive = false;
        nativeStopReturned = false;
        sdkStopGameReleaseCompleted = false;
        stopSceneReceived = false;
    }

    /**
     * The diagnostic and recovery tasks are armed together, so cancelling one cancels both.
     */
    private static void cancelStopDiagnosticLocked() {
        if (stopDiagnosticTask != null) {
            MAIN_HANDLER.removeCallbacks(stopDiagnosticTask);
            stopDiagnosticTask = null;
        }
        cancelStopRecoveryLocked();
    }

    private static void cancelStopRecoveryLocked() {
        if (stopRecoveryTask != null) {
            MAIN_HANDLER.removeCallbacks(stopRecoveryTask);
            stopRecoveryTask = null;
        }
    }

    private static void cancelReleaseByUserIdTimeoutLocked() {
        if (releaseByUserIdTimeoutTask != null) {
            MAIN_HANDLER.removeCallbacks(releaseByUserIdTimeoutTask);
            releaseByUserIdTimeoutTask = null;
        }
    }

    /**
     * Captures the session generation. The task only logs, and only if the same stop is still in
     * progress after 15 s.
     */
    private static void scheduleStopDiagnosticLocked() {
        cancelStopDiagnosticLocked();
        long generation = activeSessionGeneration;
        Runnable task = () -> {
            synchronized (STOP_GAME_STATUS_LOCK) {
                if (!stopGameActive || activeSessionGeneration != generation) {
                    return;
                }
                LogUtils.e("stop timeout. generation: " + generation
                        + ", nativeReturned: " + nativeStopReturned
                        + ", sdkStopReleased: " + sdkStopGameReleaseCompleted
                        + ", stopSceneReceived: " + stopSceneReceived);
            }
        };
        stopDiagnosticTask = task;
        MAIN_HANDLER.postDelayed(task, STOP_DIAGNOSTIC_TIMEOUT_MS);
        scheduleStopRecoveryLocked(generation);
    }

    /**
     * Clears its own handle first so a later cancel does not look for a task that has already run.
     * For example, if a stop starts at 0 s and the native call returns but the "stop" scene never
     * arrives, at 20 s the session is completed by force. The listener then gets StopGameDefault
     * and the queued actions run.
     */
    private static void scheduleStopRecoveryLocked(long generation) {
        cancelStopRecoveryLocked();
        Runnable task = () -> {
            StopGameCompletion completion = null;
            synchronized (STOP_GAME_STATUS_LOCK) {
                stopRecoveryTask = null;
                if (!stopGameActive || activeSessionGeneration != generation) {
                    return;
                }
                LogUtils.e("stop watchdog fired, force reset state machine. generation: " + generation
                        + ", nativeReturned: " + nativeStopReturned
                        + ", sdkStopReleased: " + sdkStopGameReleaseCompleted
                        + ", stopSceneReceived: " + stopSceneReceived);
                completion = completeStopGameLocked();
            }
            notifyStopGameCompletion(completion);
        };
        stopRecoveryTask = task;
        MAIN_HANDLER.postDelayed(task, STOP_RECOVERY_TIMEOUT_MS);
    }

    /**
     * The pre-increment gives each latch a new generation, which the task compares before
     * resetting anything.
     */
    private static void scheduleReleaseByUserIdTimeoutLocked() {
        cancelReleaseByUserIdTimeoutLocked();
        long generation = ++releaseByUserIdGeneration;
        Runnable task = () -> {
            synchronized (STOP_GAME_STATUS_LOCK) {
                releaseByUserIdTimeoutTask = null;
                if (!releaseByUserIdActive || releaseByUserIdGeneration != generation) {
                    return;
                }
                LogUtils.e("releaseByUserId timeout, force reset latch. nativeReturned: "
                        + releaseByUserIdNativeReturned + ", sdkStopReceived: "
                        + releaseByUserIdSdkStopReceived + ", stopReceived: "
                        + releaseByUserIdStopReceived);
                resetReleaseByUserIdLocked();
            }
        };
        releaseByUserIdTimeoutTask = task;
        MAIN_HANDLER.postDelayed(task, RELEASE_BY_USER_TIMEOUT_MS);
    }

    /**
     * After a failure stopGameActive is false, so this task checks the StopGameEnding status and
     * the session generation instead. It gives up if the session has already ended or been
     * replaced.
     */
    private static void scheduleStopFailureRecoveryLocked(long generation) {
        cancelStopRecoveryLocked();
        Runnable task = () -> {
            StopGameCompletion completion = null;
            synchronized (STOP_GAME_STATUS_LOCK) {
                stopRecoveryTask = null;
                if (!activeSdkSession || activeSessionGeneration != generation
                        || stopGameStatus != StopGameStatus.StopGameEnding) {
                    return;
                }
                LogUtils.e("stop failure watchdog fired, force reset state machine. generation: "
                        + generation);
                completion = completeStopGameLocked();
            }
            notifyStopGameCompletion(completion);
        };
        stopRecoveryTask = task;
        MAIN_HANDLER.postDelayed(task, STOP_RECOVERY_TIMEOUT_MS);
    }

    /**
     * A null action is ignored. The action runs at once only when the caller asks for that and the
     * machine is idle with no session. Otherwise it waits for the next completion, and it always
     * runs outside the lock.
     */
    private static void addStopCompletedAction(Runnable action, boolean run_immediately) {
        if (action == null) {
            return;
        }
        boolean run_now = false;
        synchronized (STOP_GAME_STATUS_LOCK) {
            run_now = run_immediately
                    && stopGameStatus == StopGameStatus.StopGameDefault
                    && !activeSdkSession;
            if (!run_now) {
                stopCompletedActions.add(action);
            }
        }
        if (run_now) {
            runStopCompletedAction(action);
        }
    }

    /**
     * A completion always reports StopGameDefault and then runs the snapshot actions. A null
     * completion means nothing finished.
     */
    private static void notifyStopGameCompletion(StopGameCompletion completion) {
        if (completion == null) {
            return;
        }
        notifyStopGameStatusListener(completion.statusListener, StopGameStatus.StopGameDefault);
        dispatchStopCompletedActions(completion);
    }

    /**
     * Exceptions from the listener are logged and swallowed, so the completed actions still run
     * after a failing listener.
     */
    private static void notifyStopGameStatusListener(StopGameStatusListener listener,
                                                     StopGameStatus status) {
        if (listener != null) {
            try {
                listener.onStopGameStatusChange(status);
            } catch (Exception e) {
                LogUtils.e("stopGameStatusListener callback failed: " + e);
            }
        }
    }

    private static void dispatchStopCompletedActions(StopGameCompletion completion) {
        if (completion == null) {
            return;
        }
        List<Runnable> completed_actions = completion.completedActions;
        for (Runnable completed_action : completed_actions) {
            runStopCompletedAction(completed_action);
        }
    }

    /**
     * Each action is isolated, so one that throws does not stop the rest in the list.
     */
    private static void runStopCompletedAction(Runnable action) {
        try {
            action.run();
        } catch (Exception e) {
            LogUtils.e("stop completed action failed: " + e);
        }
    }

    /**
     * Clears the session only if it is still the one this start created and no stop has begun, so
     * a stop that started in between is left to finish.
     */
    private static void rollbackStartGame(long generation) {
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (activeSessionGeneration == generation && !stopGameActive) {
                activeSdkSession = false;
                activeSessionGeneration = 0;
            }
        }
    }

    /**
     * Reads options.userInfo.userID first, so a missing key throws JSONException before any state
     * changes. Returns -1 when a session exists or the status is not StopGameDefault. Otherwise it
     * registers a new generation and clears any release or scene flags left over, then calls
     * native code outside the lock.
     */
    public static int startGame(JSONObject code) throws JSONException {
        long generation;
        LogUtils.d("-----------------  AtKit startGame start  ---------------------");
        LogUtils.json(code);
        LogUtils.d("-----------------   AtKit startGame end  ---------------------");

        JSONObject options = code.getJSONObject("options");
        JSONObject userInfo = options.getJSONObject("userInfo");
        String userID = userInfo.getString("userID");
        // Tags later crash reports with this user ID.
        CrashReport.setUserId(userID);

        synchronized (STOP_GAME_STATUS_LOCK) {
            if (stopGameStatus != StopGameStatus.StopGameDefault || activeSdkSession) {
                return -1;
            }
            sessionGeneration += 1;
            generation = sessionGeneration;
            activeSessionGeneration = generation;
            activeSdkSession = true;
            sdkStopGameReleaseCompleted = false;
            stopSceneReceived = false;
        }
        try {
            MediaSdk.setSystemInfo();
            // Gives the native side the current network type, as an enum ordinal, before the start
            // request.
            NotifyNetworkChange(NetworkUtils.getNetworkType().ordinal());
            int ret = StartGame(code.toString());
            // A negative native result, or any Throwable, undoes the session registration so a new
            // startGame can proceed.
            if (ret < 0) {
                rollbackStartGame(generation);
            }
            return ret;
        } catch (Throwable e) {
            LogUtils.e("StartGame failed: " + e.getMessage());
            rollbackStartGame(generation);
            return -1;
        }
    }

    public static int stopGame(JSONObject code) {
        return stopGame(code, null, null);
    }

    /**
     * Does not use the stopGame state machine, only the release-by-user latch. If a latch is
     * already pending, it runs releaseAction and returns 0 without calling native code. A negative
     * result resets the latch right away.
     */
    public static int releaseGameByUser(JSONObject code,
                                        StopGameResultAction resultAction,
                                        Runnable releaseAction) {
        if (!tryStartReleaseByUserId()) {
            if (releaseAction != null) {
                releaseAction.run();
            }
            return 0;
        }
        int ret;
        try {
            ret = StopGame(code.toString());
        } catch (Throwable e) {
            LogUtils.e("releaseGameByUser failed: " + e.getMessage());
            ret = -1;
        }
        markReleaseByUserIdNativeReturned(ret);
        LogUtils.d("releaseGameByUser native request result: " + ret);
        if (resultAction != null) {
            resultAction.accept(ret);
        }
        return ret;
    }

    /**
     * Wraps the code as {"reason": code, "userID": ""} and goes through the full stop path. A
     * JSONException returns -1.
     */
    public static int stopGame(int code) {
        try {
            JSONObject param = new JSONObject();
            param.put("reason", code);
            param.put("userID", "");
            return stopGame(param);
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * Order matters: tryStartStopGame claims the stop, the blocking native StopGame runs outside
     * the lock and is timed, and then the state is updated. resultAction is called last, after the
     * status change. When the claim is refused, releaseAction runs and 0 is returned.
     */
    public static int stopGame(JSONObject code, StopGameResultAction resultAction, Runnable releaseAction) {
        LogUtils.e("stopGame start. code: " + code + ". stopGameStatus: " + stopGameStatus);
        // A missing "reason" counts as 0 in the logs.
        int reason = code.optInt("reason", 0);
        Log.stopGameStart(reason, stopGameStatus);
        if (!tryStartStopGame()) {
            LogUtils.d("stopGame ignored. no active session or stop already in progress. code: " + reason + ". status: " + stopGameStatus);
            if (releaseAction != null) {
                releaseAction.run();
            }
            return 0;
        }
        long stop_start_time = System.currentTimeMillis();

        LogUtils.e("StopGame code: " + reason);

        int ret;
        try {
            ret = StopGame(code.toString());
        } catch (Throwable e) {
            LogUtils.e("StopGame failed: " + e.getMessage());
            markStopGameFailed();
            if (resultAction != null) {
                resultAction.accept(-1);
            }
            return -1;
        }
        long stop_use_time = System.currentTimeMillis() - stop_start_time;
        LogUtils.e("stopGame ending. code: " + reason + ". stopGame result: " + ret + ". use time: " + stop_use_time + " ms");
        Log.stopGameEnd(reason, stop_use_time, ret);
        if (ret < 0) {
            markStopGameFailed();
        } else {
            markNativeStopReturned();
        }
        if (resultAction != null) {
            resultAction.accept(ret);
        }
        return ret;
    }

    /**
     * The status becomes StopGameEnding and the session stays active, but all progress flags are
     * cleared. A later "sdk_stop_game" release plus "stop" scene can still complete it through the
     * unsolicited path. Otherwise the failure watchdog ends it after 20 s.
     */
    private static void markStopGameFailed() {
        StopGameStatus statusToNotify;
        StopGameStatusListener listener;
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (!stopGameActive) {
                return;
            }
            stopGameStatus = StopGameStatus.StopGameEnding;
            statusToNotify = stopGameStatus;
            listener = stopGameStatusListener;
            long failedGeneration = activeSessionGeneration;
            resetStopGameProgressLocked();
            scheduleStopFailureRecoveryLocked(failedGeneration);
        }
        LogUtils.e("stop failed, status StopGameEnding, will force reset in "
                + STOP_RECOVERY_TIMEOUT_MS + "ms if not recovered");
        notifyStopGameStatusListener(listener, statusToNotify);
    }

    /**
     * If the release and the "stop" scene have both arrived already, the session completes here.
     * Otherwise the status moves to StopGameEnding to wait for them.
     */
    private static void markNativeStopReturned() {
        StopGameCompletion completion = null;
        StopGameStatus statusToNotify;
        StopGameStatusListener listener;
        synchronized (STOP_GAME_STATUS_LOCK) {
            if (!stopGameActive) {
                return;
            }
            nativeStopReturned = true;
            if (isStopGameCompletedLocked()) {
                completion = completeStopGameLocked();
                statusToNotify = StopGameStatus.StopGameDefault;
                listener = completion.statusListener;
            } else {
                stopGameStatus = StopGameStatus.StopGameEnding;
                statusToNotify = stopGameStatus;
                listener = stopGameStatusListener;
            }
        }
        notifyStopGameStatusListener(listener, statusToNotify);
        dispatchStopCompletedActions(completion);
    }

    /**
     * Runs at once when no session exists and no stop is pending. Otherwise it runs after the next
     * stop completion, whether normal, unsolicited or forced.
     */
    public static void runAfterStopCompleted(Runnable action) {
        addStopCompletedAction(action, true);
    }

    public static void setStopGameListener(StopGameStatusListener listener) {
        setStopGameListener(listener, true);
    }

    /**
     * The listener may be null. With notifyCurrent set, the new listener is told the current
     * status at once, outside the lock.
     */
    public static void setStopGameListener(StopGameStatusListener listener, boolean notifyCurrent) {
        StopGameStatus statusToNotify;
        synchronized (STOP_GAME_STATUS_LOCK) {
            stopGameStatusListener = listener;
            statusToNotify = stopGameStatus;
        }
        if (notifyCurrent) {
            notifyStopGameStatusListener(listener, statusToNotify);
        }
    }

    /**
     * Initializes the SDK. Returns 0 when already initialized, the non-zero result of
     * MediaSdk.init if that fails, otherwise the result of the native init.
     */
    public static int init(Context context, JSONObject code, IAtKitCallback callback) throws JSONException {
        // The input device starts before MediaSdk.init. If that init fails, the device is stopped
        // and m_callback cleared, so a later init call is not treated as already done.
        if (m_callback != null) {
            return 0;
        }
        m_context = context;
        m_input_device = new InputDevice();
        // Each pad event goes to native code before the buttons<0 check. Negative-button events
        // are still sent, but they are not passed to the action layer.
        m_input_device.setGamePadListener(new GamePadDataListener() {
            @Override
            public int onGamePadData(int index, GamePadData data) {
                AtKit.sendGamePadData(data);
                if(data.buttons<0)return 0;
                if (m_action_layer != null) {
                    m_action_layer.onGamePadData(index, data);
                }

                return 0;
            }
        });
        m_input_device.startService(context);
        m_callback = callback;
        JSONObject param = new JSONObject();
        // The SDK init parameters carry the native library version and, if present, the caller's
        // "userId".
        param.put("version", getVersion());
        if (code.has("userId")) {
            param.put("userId", code.getString("userId"));
        }
        int ret = MediaSdk.init(context, param.toString());
        if (ret != 0) {
            m_input_device.stopService();
            m_callback = null;
            return ret;
        }
        // The caller object is created and registered only after MediaSdk.init succeeded. The
        // method returns the native Init result.
        m_caller = new AtKitObject();
        m_caller.create(context);
        MediaSdk.setCallback(m_caller);
        return Init(context, code.toString());
    }

    /**
     * Always returns 0. Malformed JSON or a missing member throws, is printed and drops that one
     * scene.
     */
    public static int onSceneChange(String scene, String data) {
        try {
            switch (scene) {
                case "gameInfo":
                // Both scenes pass their inner "data" object to the action layer.
                case "gameKeyMouse": {
                    JSONObject json = new JSONObject(data);
                    ActionLayerListener layer = m_action_layer;
                    if (layer != null) {
                        layer.onGameInfo(json.getJSONObject("data"));
                    }
                    break;
                }
                case "play":
                    m_input_device.startUsbService(m_context);
                    isPlaying = true;
                    m_callback.onSceneChange(scene, data);
                    break;
                case "gamePadVibrate": {
                    JSONObject json = new JSONObject(data);
                    InputDevice deviceObj = m_input_device;
                    if (deviceObj != null) {
                        deviceObj.vibrate(json.getInt("uid"), json.getInt("large"), json.getInt("small"));
                    }
                    ActionLayerListener layer = m_action_layer;
                    if (layer != null) {
                        layer.vibrate(json.getInt("uid"), json.getInt("large"), json.getInt("small"));
                    }
                    break;
                }
                // Stores the credentials on MediaSdk, then binds the saved surface and gives the
                // caller to the action layer on the main looper.
                case "sdk_start_game": {
                    JSONObject json = new JSONObject(data);
                    MediaSdk.id = json.getString("id");
                    MediaSdk.pwd = json.getString("pwd");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        SurfaceView surface = m_surface;
                        if (surface != null) {
                            m_caller.setFullScreenView(surface);
                        }
                        ActionLayerListener layer = m_action_layer;
                        if (layer != null) {
                            layer.setSdkObject(m_caller);
                        }
                    });
                    break;
                }
                case "sdk_queue_ok": {
                    JSONObject json = new JSONObject(data);
                    m_caller.setUser(json.getString("id"), json.getString("playToken"));
                    break;
                }
                // The release runs on RELEASE_EXECUTOR, so the scene thread does not wait for it.
                // A missing "reason" throws before anything is queued, so no release runs for that
                // event.
                case "sdk_stop_game": {
                    isPlaying = false;
                    JSONObject json = new JSONObject(data);
                    if (markReleaseByUserIdSdkStopReceived()) {
                        LogUtils.d("releaseGameByUser sdk_stop_game received, continue local release");
                    }
                    int reason = json.getInt("reason");
                    RELEASE_EXECUTOR.execute(() -> releaseSessionResources(reason));
                    break;
                }
                // The finally block records the "stop" scene even when the host callback throws,
                // so stop completion cannot stall there.
                case "stop":
                    isPlaying = false;
                    if (markReleaseByUserIdStopReceived()) {
                        LogUtils.d("releaseGameByUser stop received, continue local stop dispatch");
                    }
                    try {
                        IAtKitCallback callback = m_callback;
                        if (callback != null) {
                            callback.onSceneChange(scene, data);
                        }
                    } finally {
                        markStopSceneReceived();
                    }
                    break;
                case "reconnect":
                    isPlaying = true;
                    m_callback.onSceneChange(scene, data);
                    break;
                default:
                    m_callback.onSceneChange(scene, data);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * If the caller does not exist yet, the view is only saved, and the "sdk_start_game" scene
     * binds it later.
     */
    public static void setVideoView(SurfaceView view) {
        AtKitObject caller = m_caller;
        m_surface = view;
        if (view != null && caller != null) {
            caller.setFullScreenView(view);
        }
    }

    /**
     * While a texture is set, remote frames are drawn into it through the EGL renderer. While it
     * is null, the superclass handles them.
     */
    public static void setVideoTexture(SurfaceTexture texture) {
        m_texture = texture;
    }

    public static int getMouseCoordinate() {
        return GetMouseCoordinate();
    }

    /**
     * Drops the runnable when there is no caller or the runnable is null. postTask checks only the
     * caller.
     */
    public static void post(Runnable runnable) {
        if (m_caller != null && runnable != null) {
            m_caller.post(runnable);
        }
    }

    public static void postTask(Runnable task) {
        MediaObject caller = m_caller;
        if (caller != null) {
            caller.post(task);
        }
    }

    @Deprecated
    public static void sendKeyboardData(int keyCode, int down, int mod) {
        post(() -> {
            AtKitObject caller = m_caller;
            if (caller != null) {
                caller.sendKeyboardData(keyCode, down, 0, mod);
            }
        });
    }

    @Deprecated
    public static int sendKeyboardData(int keyCode,int down,int keyLocation, int mod) {
        if (m_caller == null) {
            return -1;
        }
        return m_caller.sendKeyboardData(keyCode, down, keyLocation, mod);
    }

    /**
     * Modifier bitmask kept across calls to sendKeyboardData2. It is static and has no lock.
     */
    static int specKeyState = 0;
    public static void sendKeyboardData2(int keyCode,int down, int mod) {
        if(m_caller==null)
            return;
        // The key is mapped to an input op. Ops that match no case, or a null mapping, give state
        // 0 and leave the mask unchanged.
        HMInputOpData.HMOneInputOPData_InputOP id =  HmToVirtualKey.priviLioToHmcp2(keyCode);
        int state=0;
        if(id!=null)
        {
            switch (id)
            {
                // Bits: generic or left Control 1, Shift 2, Menu 4; right Control 8, right Shift
                // 16, right Menu 32; left Win 64, right Win 128.
                case HMOneInputOPData_InputOP_OpKeyVkControl:
                case HMOneInputOPData_InputOP_OpKeyVkLcontrol:
                    state=1;
                    break;
                case HMOneInputOPData_InputOP_OpKeyVkRcontrol:
                    state=8;
                    break;
                case HMOneInputOPData_InputOP_OpKeyVkShift:
                case HMOneInputOPData_InputOP_OpKeyVkLshift:
                    state=2;
                    break;
                case HMOneInputOPData_InputOP_OpKeyVkRshift:
                    state=16;
                    break;
                case HMOneInputOPData_InputOP_OpKeyVkMenu:
                case HMOneInputOPData_InputOP_OpKeyVkLmenu:
                    state=4;
                    break;
                case HMOneInputOPData_InputOP_OpKeyVkRmenu:
                    state=32;
                    break;
                case HMOneInputOPData_InputOP_OpKeyVkLwin:
                    state=64;
                    break;
                case HMOneInputOPData_InputOP_OpKeyVkRwin:
                    state=128;
                    break;
            }
        }
        // A down value of 0 sets the bit and 1 clears it, and any other value leaves the mask
        // alone. For example, left Shift with down 0 makes the mask 2, and then right Control with
        // down 0 makes it 10.
        if (down == 0) {
            specKeyState |= state;
        } else if (down == 1) {
            specKeyState &= ~state;
        }
        m_caller.sendKeyboardData(keyCode, down, specKeyState, mod);

    }

    public static int sendMouseData(int action, int x, int y, int dw, int dh) {
        if (m_caller == null) {
            return -1;
        }
        // Passes 0 in the third position and y in the fourth position of the caller's six-argument
        // sendMouseData.
        return m_caller.sendMouseData(action, x, 0, y, dw, dh);
    }
    // 与sendMouseData相同，只是前两个参数顺序互换
    public static int sendMouseData2(int x, int action, int y, int dw, int dh) {
        if (m_caller == null) {
            return -1;
        }
        return m_caller.sendMouseData(action, x, 0, y, dw, dh);
    }

    @Deprecated
    public static int sendMouseData(int code, int x, int y, int dw, int dh,int button) {
        if (m_caller == null) {
            return -1;
        }
        return m_caller.sendMouseData(code, x, y, dw, dh, button);
    }

    public static int setVideoResolution(int w, int h) {
        return SetVideoResolution(w, h);
    }

    /**
     * The six fields go by position into the LB, RB, LT, RT, key and uid parameters. Through
     * AtKitObject's override they reach the native SendGamePadData.
     */
    public static int sendGamePadData(GamePadData gamedata) {
        return sendGamePadData(gamedata.buttons, gamedata.left_trigger, gamedata.right_trigger, gamedata.left_thumb, gamedata.right_thumb, gamedata.uid);
    }

    public static int sendGamePadData(int LB, int RB, int LT, int RT, int key, int uid) {
        MediaObject caller = m_caller;
        if (caller == null) {
            return -1;
        }
        return caller.sendGamePadData(LB, RB, LT, RT, key, uid);
    }

    public static int sendTasCustomData(byte[] data) {

        // Custom data is always sent under the fixed type tag "atkit_tas_sdk".
        return SendCustomData("atkit_tas_sdk", data);
    }

    // 发送用户数据给云端
    public static int sendTextMessage(byte[] data) {

        return SendTextMessage(data);
    }

    /**
     * 发送json消息给云端
     * @param params action json字符串参数
     * @param type action 请求类型
     * @return 结果码
     */
    public static int sendJsonData(String type, JSONObject params) {
        return SendJsonData(type, params.toString());
    }

    /**
     * SDK发送扩展自定义数据
     * @param params action json参数
     */
    public static int cmdToCloud(JSONObject params) {
        return CmdToCloud(params.toString());
    }

    /**
     * SDK启动或更改游戏选项
     */
    public static int modifyGameOption(JSONObject params) {
        return ModifyGameOption(params.toString());
    }

    public static int whetherSaveArchive(JSONObject params) {
        return WhetherSaveArchive(params.toString());
    }

    public static int controlPowerQuery(JSONObject params) {
        return ControlPowerQuery(params.toString());
    }

    public static int controlPowerDistribute(JSONObject params) {
        return ControlPowerDistribute(params.toString());
    }

    public static int enableTalk(boolean enable) {
        if(m_caller==null)
            return -1;
        // The extra native arguments are fixed constants. Returns -1 before init.
        return EnableTalk(enable?1:0,0, 0, 1);
    }
    public static int enableAudio(boolean enable) {
        if(m_caller==null)
            return -1;
        // The caller's audio device index is set before every enable or disable.
        m_caller.setAudioDeviceIndex(0,1,false);
        return EnableAudio(enable?1:0);
    }

    public static int setAudioMute(boolean enable) {
        if(m_caller==null)
            return -1;
        return m_caller.setSpeakerMute(enable);
    }

    /**
     * Pushes the current caller and input device into the layer before storing it. Both are null
     * before init.
     */
    public static void setActionLayer(ActionLayerListener layer) {
        if (layer != null) {
            layer.setSdkObject(m_caller);
            layer.setInputDevice(m_input_device);
        }
        m_action_layer = layer;
    }

    public static int switchGameArchive(JSONObject params) {
        return SwitchGameArchive(params.toString());
    }

    public static int gameArchived() {
        return GameArchived();
    }

    /**
     * The action layer is updated first, but the native result is the one returned.
     */
    public static int enableVibrate(int code) {
        ActionLayerListener layer = m_action_layer;
        if (layer != null) {
            layer.enableVibrate(code);
        }
        return EnableVibrate(code);
    }

    public static int leaveQueue() {
        return LeaveQueue();
    }

    public static int jumpQueue(JSONObject params) {
        return JumpQueue(params.toString());
    }

    public static int startLiving(JSONObject params) {
        return sendJsonData("startLive", params);
    }

    public static int stopLiving(JSONObject params) {
        return sendJsonData("stopLive", params);
    }

    /**
     * The native setter's result is discarded. The return value is the action layer's, or -1 when
     * no layer is set.
     */
    public static int setFullKeyboardState(int enable) {
        SetFullKeyboardState(enable);
        ActionLayerListener layer = m_action_layer;
        if (layer != null) {
            return layer.setFullKeyboardState(enable);
        }
        return -1;
    }

    public static int setMouseMode(int mode) {
        SetMouseMode(mode);
        ActionLayerListener layer = m_action_layer;
        if (layer != null) {
            return layer.setMouseMode(mode);
        }
        return -1;
    }

    public static int setMouseMoveRatio(int ratio) {
        SetMouseMoveRatio(ratio);
        ActionLayerListener layer = m_action_layer;
        if (layer != null) {
            return layer.setMouseMoveRatio(ratio);
        }
        return -1;
    }

    /**
     * The native getter is called but its value is dropped. The value returned comes from the
     * action layer, or -1 when none is set.
     */
    public static int getFullKeyboardState() {
        GetFullKeyboardState();
        ActionLayerListener layer = m_action_layer;
        if (layer != null) {
            return layer.getFullKeyboardState();
        }
        return -1;
    }

    public static int getMouseMode() {
        GetMouseMode();
        ActionLayerListener layer = m_action_layer;
        if (layer != null) {
            return layer.getMouseMode();
        }
        return -1;
    }

    public static int getMouseMoveRatio() {
        GetMouseMoveRatio();
        ActionLayerListener layer = m_action_layer;
        if (layer != null) {
            return layer.getMouseMoveRatio();
        }
        return -1;
    }

    public static int setVirtualKeys(JSONObject params) {
        SetVirtualKeys(params.toString());
        ActionLayerListener layer = m_action_layer;
        if (layer != null) {
            return layer.setVirtualKeys(params);
        }
        return -1;
    }

    public static int startRecord(JSONObject params) {
        return StartRecord(params.toString());
    }

    public static int stopRecord() {
        return StopRecord();
    }

    public static int setVideoStreamDimensions(int code) {
        return SetVideoStreamDimensions(code);
    }

    public static int setVideoFps(int fps) {
        return SetVideoFps(fps);
    }

    public static int setVideoBitrate(int mbps) {
        return SetVideoBitrate(mbps);
    }

    public static int getUserGameInfo(JSONObject params) {
        return GetUserGameInfo(params.toString());
    }

    public static int captureGameImage(JSONObject params) {
        return CaptureGameImage(params.toString());
    }

    public static int resumeGameProcess() {
        return ResumeGameProcess();
    }

    /**
     * Stops input services and releases the renderer on the calling thread, then frees the native
     * library and the SDK. It then resets all session and latch state under the lock. Queued stop
     * actions are discarded without running, and the listener is dropped without a final
     * notification.
     */
    public static void free() {
        InputDevice deviceObj = m_input_device;
        if (deviceObj != null) {
            deviceObj.stopService();
            deviceObj.stopUsbService();
        }
        m_callback = null;
        m_texture = null;
        releaseRenderer();
        m_caller = null;
        Free();
        MediaSdk.setCallback(null);
        MediaSdk.free();
        m_input_device = null;
        m_context = null;
        synchronized (STOP_GAME_STATUS_LOCK) {
            stopCompletedActions.clear();
            stopGameStatusListener = null;
            resetStopGameProgressLocked();
            activeSdkSession = false;
            activeSessionGeneration = 0;
            resetReleaseByUserIdLocked();
            stopGameStatus = StopGameStatus.StopGameDefault;
        }
    }

    /**
     * 获取SDK版本信息
     */
    public static String getVersion() {
        return GetVersion();
    }

    public static int getPinCode() {
        return GetPinCode();
    }

    public static String getPlayerToken() {
        return GetPlayerToken();
    }

    /**
     * 获取用户当前的 playToken
     * @return 用户当前的 playToken
     */
    public static String getPlayToken() {
        return GetPlayToken();
    }

    /**
     * 获取当前排队用户信息
     */
    public static int getQueueInfo() {
        return GetQueueInfo();
    }

    /**
     * SDK callback object. Its send overrides route SDK-level input through AtKit's native
     * senders, and its frame callback draws into AtKit's texture.
     */
    public static class AtKitObject extends SdkObject {
        /**
         * First-frame flag. destroy and connect states 9 and 10 clear it, so the next frame
         * triggers the first-frame notification again.
         */
        private boolean ui = false;

        /**
         * The buffer size last applied to the texture, used to resize only when the frame size
         * changes.
         */
        private int width  = 0;
        private int height = 0;

        private static void reportNetworkDisconnected() {
            AtKit.notifyNetworkChange(-1);
        }

        private static void reportNetworkConnected(NetworkUtils.NetworkType network) {
            AtKit.notifyNetworkChange(network.ordinal());
        }

        private static void notifyFirstFrame() {
            ActionLayerListener layer = AtKit.getActionLayer();
            if (layer != null) {
                layer.onFirstFrame();
            }
        }

        private static void initRendererDeferred(SurfaceEglRenderer renderer, SurfaceTexture texture, long generation) {
            AtKit.initRenderer(renderer, texture, generation);
        }

        @Override
        public void destroy() {
            ui = false;
            super.destroy();
        }

        /**
         * The report is posted through the caller instead of made inline. Nothing is reported when
         * the caller is gone.
         */
        @Override
        public int onNetworkConnected(NetworkUtils.NetworkType network) {
            MediaObject caller = AtKit.getCaller();
            if (caller == null) {
                return 0;
            }
            caller.post(() -> reportNetworkConnected(network));
            return 0;
        }

        @Override
        public int onNetworkDisconnected() {
            MediaObject caller = AtKit.getCaller();
            if (caller == null) {
                return 0;
            }
            // A disconnect reaches the native side as the value -1, while a connection passes the
            // network type ordinal.
            caller.post(AtKitObject::reportNetworkDisconnected);
            return 0;
        }

        @Override
        public int onConnect(String user_id, int state, int what, int ex) {
            super.onConnect(user_id, state, what, ex);
            LogUtils.i("AtKit onConnect user: " + user_id + ". state: " + state + ". reason: " + what + ". conn_type: " + ex + ". isPlaying: " + isPlaying);
            // Only these states change the flags. Every other state is just logged.
            if (state == -2) {
            	isPlaying = false;
            } else if (state == 9 || state == 10) {
                ui = false;
                isPlaying = true;
            }
            return 0;
        }

        @Override
        public int onCustomData(String user_id, String type, byte[] data) {
            IAtKitCallback callback = AtKit.getCallback();
            if (callback != null) {
                callback.onCustomData(type, data);
            }
            return 0;
        }

        /**
         * Remote mouse and keyboard echoes are consumed and ignored.
         */
        @Override
        public int onMouseData(String user_id, MouseData data, int flags) {
            return 0;
        }

        @Override
        public int onCursorPos(String user_id, CursorData data) {
            MediaSdk.log(0, "onCursorPos, x=" + data.x + ", y=" + data.y);
            ActionLayerListener layer = AtKit.getActionLayer();
            if (layer != null) {
                layer.onCursorPos(data.x, data.y);
            }

            IAtKitCallback callback = AtKit.getCallback();
            if (callback != null) {
                callback.onCursorPos(data.x, data.y);
            }
            return 0;
        }

        @Override
        public int onCursorData(String user_id, CursorData data) {
            MediaSdk.log(0, "onCursorData, x=" + data.x
                    + ", y=" + data.y + ", w=" + data.width
                    + ", h=" + data.height + ", type=" + data.type
                    + ", hide=" + data.hide);
            ActionLayerListener layer = AtKit.getActionLayer();
            if (layer != null) {
                layer.onCursorData(data);
            }

            IAtKitCallback callback = AtKit.getCallback();
            if (callback != null) {
                callback.onCursorData(data);
            }
            return 0;
        }

        /**
         * Cursor-id events go to the same handlers as full cursor data.
         */
        @Override
        public int onCursorId(String user_id, CursorData data) {
            MediaSdk.log(0, "onCursorId, x=" + data.x
                    + ", y=" + data.y + ", w=" + data.width
                    + ", h=" + data.height + ", type=" + data.type
                    + ", hide=" + data.hide);
            ActionLayerListener layer = AtKit.getActionLayer();
            if (layer != null) {
                layer.onCursorData(data);
            }

            IAtKitCallback callback = AtKit.getCallback();
            if (callback != null) {
                callback.onCursorData(data);
            }
            return 0;
        }

        @Override
        public int onJsonData(String user_id, String data) {
            MediaSdk.log(0, "onJsonData, data=" + data);
            return 0;
        }

        @Override
        public int onKeyboardData(String user_id, KeyboardData data, int flags) {
            return 0;
        }

        @Override
        public int onRemoteVideoFrame(String user_id, int stream_id, int domain, boolean code, VideoFrame desc) {
            // Runs once per connection: the flag flips, isPlaying is set and the action layer's
            // first-frame notice is posted through the caller.
            if (!ui) {
                LogUtils.d("AtKitObject#onRemoteVideoFrame user: " + user_id + ". index: " + stream_id);
                ui      = true;
                isPlaying = true;
                getCaller().post(() -> notifyFirstFrame());
            }
            SurfaceTexture t = getTexture();
            if (t != null) {
                // Rotated sizes swap width and height for 90 or 270 degree frames. For example, a
                // 1280x720 frame rotated 90 degrees gives a 720x1280 buffer, and the buffer is
                // resized only when that pair changes.
                if (width != desc.getRotatedWidth() || height != desc.getRotatedHeight()) {
                    width  = desc.getRotatedWidth();
                    height = desc.getRotatedHeight();
                    t.setDefaultBufferSize(desc.getRotatedWidth(), desc.getRotatedHeight());
                }
                SurfaceEglRenderer r;
                synchronized (getRendererLock()) {
                    r = getRenderer();
                    // When there is no renderer, one is created and installed under the lock, and
                    // its EGL setup is posted to the main looper with the current generation. This
                    // frame is dropped, and later frames draw once the renderer exists.
                    if (r == null) {
                        SurfaceEglRenderer newR = new SurfaceEglRenderer("0");
                        setRenderer(newR);
                        long gen = getRendererGeneration();
                        getMainHandler().post(() -> initRendererDeferred(newR, t, gen));
                        return 0;
                    }
                }
                // Drawing happens outside the lock, so a concurrent releaseRenderer can swap the
                // field while this renderer is still drawing.
                r.onFrame(desc);
                return 0;
            }
            return super.onRemoteVideoFrame(user_id, stream_id, domain, code, desc);
        }

        @Override
        public int sendGamePadData(int buttons, int left_trigger, int right_trigger, int left_thumb,
                                   int right_thumb, int uid) {
            return AtKit.forwardGamePadData(buttons, left_trigger, right_trigger, left_thumb, right_thumb, uid);
        }

        @Override
        public int sendKeyboardData(int key_code, int status, int lock, int modify) {
            return AtKit.forwardKeyboardData(key_code, status, lock, modify);
        }

        @Override
        public int sendMouseData(int button, int x, int y, int flags, int width, int height) {
            return AtKit.forwardMouseData(button, x, y, flags, width, height);
        }
    }

    /**
     * Checks the generation before the EGL setup, runs the setup outside the lock, then checks
     * again. If init failed and the renderer is still current, it is cleared and the generation
     * bumped, so the next frame builds a fresh one. If the renderer was replaced during init, it
     * is released on RELEASE_EXECUTOR.
     */
    private static void initRendererIfCurrent(SurfaceEglRenderer renderer, SurfaceTexture surfaceTexture, long generation) {
        synchronized (RENDERER_LOCK) {
            if (m_renderer != renderer || rendererGeneration != generation) {
                LogUtils.d("skip stale renderer init. generation: " + generation);
                return;
            }
        }
        boolean initSuccess = true;
        try {
            renderer.init(MediaSdk.getEglBaseContext(), EglBase.CONFIG_PLAIN, new GlRectDrawer());
            renderer.createEglSurface(surfaceTexture);
        } catch (Exception e) {
            initSuccess = false;
            LogUtils.e("renderer init failed: " + e);
        }
        boolean needRelease;
        synchronized (RENDERER_LOCK) {
            needRelease = (m_renderer != renderer || rendererGeneration != generation);
            if (!needRelease && !initSuccess) {
                m_renderer = null;
                rendererGeneration++;
            }
        }
        if (!needRelease || !initSuccess) {
            return;
        }
        LogUtils.d("renderer released right after init, clean up. generation: " + generation);
        RELEASE_EXECUTOR.execute(() -> {
            try {
                renderer.release();
            } catch (Exception e) {
                LogUtils.e("stale renderer release failed: " + e);
            }
        });
    }

    /**
     * Clears the field and bumps the generation under the lock, so any pending deferred init is
     * skipped. The release itself happens outside the lock. Returns false only if release threw,
     * and true when there was nothing to release.
     */
    private static boolean releaseRenderer() {
        SurfaceEglRenderer renderer;
        synchronized (RENDERER_LOCK) {
            renderer = m_renderer;
            m_renderer = null;
            rendererGeneration++;
        }
        if (renderer == null) {
            return true;
        }
        try {
            renderer.release();
            return true;
        } catch (Exception e) {
            LogUtils.e("sdk_stop_game renderer release failed: " + e);
            return false;
        }
    }

    /**
     * Runs on RELEASE_EXECUTOR. Each step has its own try, so one failure does not skip the later
     * steps. Any failure reports false, which keeps the stop from completing through this signal.
     */
    private static void releaseSessionResources(int code) {
        boolean released = true;
        AtKitObject caller = m_caller;
        if (caller != null) {
            try {
                caller.stop(code);
                caller.destroy();
            } catch (Exception e) {
                released = false;
                LogUtils.e("sdk_stop_game caller release failed: " + e);
            }
        }
        if (!releaseRenderer()) {
            released = false;
        }
        ActionLayerListener layer = m_action_layer;
        if (layer != null) {
            try {
                layer.setSdkObject(null);
            } catch (Exception e) {
                released = false;
                LogUtils.e("sdk_stop_game action layer release failed: " + e);
            }
        }
        InputDevice deviceObj = m_input_device;
        if (deviceObj != null) {
            try {
                deviceObj.stopUsbService();
            } catch (Exception e) {
                released = false;
                LogUtils.e("sdk_stop_game input device release failed: " + e);
            }
        }
        markSdkStopGameReleased(released);
        if (released) {
            LogUtils.d("sdk_stop_game local resources released");
        } else {
            LogUtils.e("sdk_stop_game incomplete, keep status: " + stopGameStatus);
        }
    }

    /**
     * Native entry points in the library loaded by the static block. The wrappers above pass JSON
     * parameters to them as strings.
     */
    private static native int CaptureGameImage(String params);

    private static native int CmdToCloud(String params);

    private static native int ControlPowerDistribute(String params);

    private static native int ControlPowerQuery(String params);

    private static native int EnableAudio(int enable);

    private static native int EnableTalk(int enable, int p1, int p2, int p3);

    private static native int EnableVibrate(int code);

    private static native void Free();

    private static native int GameArchived();

    private static native int GetFullKeyboardState();

    private static native int GetMouseCoordinate();

    private static native int GetMouseMode();

    private static native int GetMouseMoveRatio();

    private static native int GetPinCode();

    private static native String GetPlayToken();

    private static native String GetPlayerToken();

    private static native int GetQueueInfo();

    private static native int GetUserGameInfo(String params);

    private static native String GetVersion();

    private static native int Init(Context context, String params);

    private static native int JumpQueue(String params);

    private static native int LeaveQueue();

    private static native int ModifyGameOption(String params);

    private static native int NotifyNetworkChange(int type);

    private static native int ResumeGameProcess();

    private static native int SendCustomData(String type, byte[] data);

    private static native int SendGamePadData(int p0, int p1, int p2, int p3, int p4, int p5);

    private static native int SendJsonData(String type, String params);

    private static native int SendKeyboardData(int p0, int p1, int p2, int p3);

    private static native int SendMouseData(int p0, int p1, int p2, int p3, int p4, int p5);

    private static native int SendTextMessage(byte[] data);

    private static native int SetFullKeyboardState(int enable);

    private static native int SetMouseMode(int mode);

    private static native int SetMouseMoveRatio(int ratio);

    private static native int SetVideoBitrate(int mbps);

    private static native int SetVideoFps(int fps);

    private static native int SetVideoResolution(int w, int h);

    private static native int SetVideoStreamDimensions(int code);

    private static native int SetVirtualKeys(String params);

    private static native int StartGame(String params);

    private static native int StartRecord(String params);

    private static native int StopGame(String params);

    private static native int StopRecord();

    private static native int SwitchGameArchive(String params);

    private static native int SwitchStatusHistory(String playToken, boolean p1);

    private static native int WhetherSaveArchive(String params);
}
