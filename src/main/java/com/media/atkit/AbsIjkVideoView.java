/*
 * Hosts a cloud-game stream view and turns local input into remote commands. Touch goes through
 * TouchUtil, while mouse, key, gamepad and on-screen controller events come in through the Android
 * view callbacks or the embedded GameController and end in AtKit mouse or keyboard calls or in the
 * SDK object's gamepad send. Session events flow the other way: the manager singleton's listener
 * turns them into status strings for the player listener. On TV builds, input is accepted only
 * while the TV cursor is visible, and a cursor/keyboard-navigation mode decides whether remote
 * keys go to TvCursorController or to the keyboard dialog. Pooled input containers and one shared
 * xinput state object are reused across sends, so pooled objects go back after each send and stick
 * values persist between batches.
 */
package com.media.atkit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privilio.gamepad.NvConnection;
import com.privilio.gamepad.input.ControllerHandler;
import com.privilio.keyboard.ATVirInputKBDialog;
import com.privilio.keyboard.Keyboard;
import com.privilio.keyboard.sa.GameController;
import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.IGamepadTouchDelegate;
import com.privilio.keyboard.sa.constants.AppVirtualOperateType;
import com.privilio.keyboard.sa.constants.GameConstants;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.edit.KeyboardEditActivity;
import com.privilio.keyboard.sa.edit.OnKeyboardEditListener;
import com.privilio.keyboard.sa.model.ControllerInfo;
import com.privilio.keyboard.sa.utils.AssetHelper;
import com.privilio.keyboard.sa.utils.DensityIsolate;
import com.privilio.keyboard.textkeyboard.DLKeyboardViewListener;
import com.media.atkit.beans.Control;
import com.media.atkit.beans.ControlInfo;
import com.media.atkit.beans.GameInfo;
import com.media.atkit.beans.OpXinputData;
import com.media.atkit.beans.ResolutionChanged;
import com.media.atkit.beans.ResolutionInfo;
import com.media.atkit.beans.UserInfo;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.beans.VirtualOperateType;
import com.media.atkit.beans.X86TouchConfig;
import com.media.atkit.business.ResourceManager;
import com.media.atkit.enums.ScreenOrientation;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.fps.FpsWhitelistManager;
import com.media.atkit.key.HmToVirtualKey;
import com.media.atkit.listeners.ActionLayerListener;
import com.media.atkit.listeners.PriviLioManagerListener;
import com.media.atkit.listeners.PriviLioPlayerListener;
import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.atkit.listeners.IRenderViewBase;
import com.media.atkit.listeners.IStreamModel;
import com.media.atkit.listeners.OnContronListener;
import com.media.atkit.listeners.OnFullKeyboardListener;
import com.media.atkit.listeners.OnGamePadDataListener;
import com.media.atkit.listeners.OnKeyEventListenerImp;
import com.media.atkit.listeners.OnKeyEventListenerImp2;
import com.media.atkit.listeners.OnRockerOperationListenerImp;
import com.media.atkit.listeners.OnRockerOperationListenerImp2;
import com.media.atkit.obf.AtEvent;
import com.media.atkit.proto.GSSDK;
import com.media.atkit.rtc.widgets.IRenderView;
import com.media.atkit.utils.ActivityUtils;
import com.media.atkit.utils.ControlInfoUtils;
import com.media.atkit.utils.CursorUtils;
import com.media.atkit.utils.ErrorInfo;
import com.media.atkit.utils.GamePadUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.media.atkit.utils.HMInputOpDataPool;
import com.media.atkit.utils.HMOneInputOPDataPool;
import com.media.atkit.utils.HmInputDeviceManager;
import com.media.atkit.utils.Log;
import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.utils.MainThreadExecutor;
import com.media.atkit.utils.StatusCallbackUtil;
import com.media.atkit.utils.StopReasonHandlerFactory;
import com.media.atkit.utils.TouchUtil;
import com.media.atkit.utils.TvCursorController;
import com.media.atkit.utils.VibrateUtils;
import com.media.sdk.CursorData;
import com.media.sdk.GamePadData;
import com.media.sdk.InputDevice;
import com.media.sdk.KeyboardData;
import com.media.sdk.SdkObject;
import com.media.sdk.webrtc.RendererCommon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view implements the player interface, the action-layer callbacks that the virtual controller
 * listeners call into, and the connection interface handed to ControllerHandler; getActionLayer
 * returns this same object.
 */
public class AbsIjkVideoView extends FrameLayout implements IPriviLioVideoView, ActionLayerListener, NvConnection {
    public static final String TAG = AbsIjkVideoView.class.getSimpleName();
    /**
     * Receives the setRender and onDestroy calls and is not assigned in this class, so it must be
     * set before either of those runs.
     */
    protected IStreamModel streamModel;

    /**
     * Set through setSdkObject. While it is null, dispatchOpList, both sendMouse overloads,
     * sendMouseEvent and sendLMouseClick return without sending anything.
     */
    protected SdkObject m_sdk_obj;//sdk对象
    /**
     * Both fields are set together by setOrientationInit; only mOrientation is returned by
     * getScreenOrientation.
     */
    protected ScreenOrientation mOrientation, mOrientationOrigin;
    protected String mUid;//用户id
    protected UserInfo mUserInfo;//登陆信息
    public IRenderView mRenderView;
    public ImageView mCursorImageView;
    public TouchUtil mTouchUtil;//操作工具类
    public VirtualOperateType mDefaultOperateType;//虚拟摇杆或键盘操作类型
    public PriviLioPlayerListener mListener;
    protected OnContronListener mOnContronListener;
    private ControllerHandler controllerHandler;
    private ATVirInputKBDialog keyboardDialog;
    private OnGamePadDataListener gamePadDataListener;
    private GameController gameController;
    private OnFullKeyboardListener fullKeyboardListener;
    /**
     * Holds the last keyboard scheme that parsed to at least one key. showVirtualKeyboard(boolean)
     * replays it and does nothing while it is still empty.
     */
    private String virtualKeyboardConfig = "";
    /**
     * Resource id read from the play bundle. -1, the default, or any value that is not above zero
     * makes setBackground paint this view black instead of setting the parent's background.
     */
    protected int verticalBackground = -1;
    protected Context mAttachContext;
    protected long mHPlayTime;
    protected int mPriority = 0;//优先级
    protected boolean isBackground;//是否后台

    /**
     * Copied from Constants once, at construction. TV builds skip the early cursor-image setup and
     * send remote-control keys through TvCursorController.
     */
    private boolean isTv;
    private boolean isPsp;
    /**
     * Makes onDestroy run only once, and makes delayed keyboard pops and cursor updates return
     * early after teardown.
     */
    private boolean destroyed;

    private Bundle bundle;

    /**
     * While true, key and generic-motion events fall through to the default View handling, and
     * mouse-source motion is consumed in dispatchGenericMotionEvent, so none of them reach the
     * stream.
     */
    private boolean externalInputBlocked;

    /**
     * CURSOR lets TvCursorController claim remote-control keys. KEYBOARD_NAV is set while the TV
     * keyboard dialog is up, so isTvCursorMode turns false and those keys bypass the cursor
     * controller.
     */
    public enum TvInputMode {
        CURSOR,
        KEYBOARD_NAV
    }

    private TvInputMode tvInputMode = TvInputMode.CURSOR;

    /**
     * With isTv it gates isInputEnabled: on TV, touch, mouse and resolution updates are ignored
     * until setTVCursorVisible(true).
     */
    private boolean tvCursorVisible = false;
    /**
     * Time of the first global-layout pass after the first frame. Later passes are measured
     * against it, and the layout listener removes itself once 1200 ms have passed.
     */
    private long lastLayoutTime = 0;

    /**
     * Reused containers for sends built in this class. Each borrower returns the container and
     * every op it took right after cmdToCloud, which reads them before it returns.
     */
    private final HMInputOpDataPool inputOpDataPool = new HMInputOpDataPool();
    private final HMOneInputOPDataPool oneInputOpDataPool = new HMOneInputOPDataPool();

    /**
     * Local cache of player control permissions. A successful powerQuery or
     * distributeControlPermit replaces it, and the control listener only ever receives deep
     * copies.
     */
    List<ControlInfo> controlInfos = null;

    /**
     * Gamepad state shared by all virtual-stick ops across batches. Each axis, trigger or button
     * value stays until a later op overwrites it, and sendGamePadState always sends the whole
     * object.
     */
    private OpXinputData xinputData = new OpXinputData();

    protected int mAppId;
    protected String mAppName;
    protected String mStreamType;
    protected String mAppChannel;
    protected boolean isAudioMute = false;
    protected boolean isTalkEnabled = false;
    /**
     * Created only when isTv is true. setTVCursorVisible uses it without a null check because that
     * method returns early on non-TV builds.
     */
    private TvCursorController tvCursorController;
    /**
     * Per-game tuning parsed in onGameInfo. Its slowdown rate, click delay, move offset, cursor
     * flags and mouse module change how sensitivity and cursor data are applied.
     */
    private GameInfo gameInfo;

    public AbsIjkVideoView(Context context) {
        this(context, null);
    }

    /**
     * Order matters here: mTouchUtil and controlInfos must exist before setupCursorAndTouch,
     * addVirtualDevice and the manager callbacks use them.
     */
    public AbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchUtil = new TouchUtil();
        // Pointer-capture notifications from TouchUtil are reported to the player listener as
        // status 103.
        mTouchUtil.setOnCapturedPointerListener(this::notifyCapturedPointer);
        controlInfos = new ArrayList<>();
        isTv = Constants.IS_TV;
        isPsp = Constants.IS_PSP;
        externalInputBlocked = false;
        if (!isTv) {
            // Non-TV builds bind TouchUtil to this view and add the cursor image now. TV builds do
            // the same later, in setTVCursorVisible(true).
            setupCursorAndTouch(context);
        } else {
            Keyboard.setTvModeEnabled(true);
            // Remote-control cursor moves and left clicks go through TouchUtil like relative mouse
            // input. The trigger callback is sent as a one-op right-trigger batch, and the
            // keyboard callback posts the TV keyboard to the main thread.
            tvCursorController = new TvCursorController(this, new TvCursorController.Callback() {
                @Override
                public void moveCursor(int dx, int dy) {
                    if (mTouchUtil != null) mTouchUtil.touchMoveOffset(dx, dy);
                }

                @Override
                public void sendMouseLeft(boolean isDown) {
                    if (mTouchUtil != null) mTouchUtil.sendLMouseClick(isDown);
                }

                @Override
                public void sendRightTrigger(int value, int deviceID) {
                    sendRightTrigger2(value, deviceID);
                }

                @Override
                public void showKeyboard() {
                    postShowTvKeyboard();
                }
            });
        }
        gameInfo = null;
        // Runs after setupCursorAndTouch, so the GameController overlay is added after the cursor
        // image in child order. mDefaultOperateType is still null at this point, so the overlay
        // starts out GONE.
        addVirtualDevice();
        // Registers this view's callbacks with the PriviLioManager singleton. All status callbacks
        // below are dropped while mListener is null.
        PriviLioManager.getInstance().setListener(new PriviLioManagerListener() {
            @Override
            public void play(String description) {
                // The live push is started before status 104 is reported with the description.
                startLiving();

                if(mListener != null) {
                    String data = StatusCallbackUtil.getCallbackData(104, description);
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void gameReady() {
                if(mListener != null) {
                    // gameReady, gameStartClose, gameWindowsReady and onReconnectSuccess each
                    // report a fixed code paired with the message ErrorInfo holds for that code.
                    String msg = ErrorInfo.getErrorMessage(2111128);
                    String data = StatusCallbackUtil.getCallbackData(2111128, msg);
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void gameStartClose() {
                if(mListener != null) {
                    String msg = ErrorInfo.getErrorMessage(2111129);
                    String data = StatusCallbackUtil.getCallbackData(2111129, msg);
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void gameWindowsReady() {
                if(mListener != null) {
                    String msg = ErrorInfo.getErrorMessage(2111132);
                    String data = StatusCallbackUtil.getCallbackData(2111132, msg);
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void playBack(String description) {
                if(mListener != null) {
                    String data = StatusCallbackUtil.getCallbackData(106, description);
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void powerChange(int status) {
                if (mOnContronListener != null) {
                    // The listener gets a deep copy, so changes it makes do not reach the cache. A
                    // status of 0 is reported as true.
                    List<ControlInfo> controlInfos2 = ControlInfoUtils.deepCopy(controlInfos);
                    mOnContronListener.controlDistribute(status == 0, controlInfos2);
                }
                // The flag marks the next powerQuery result as the refresh started here. That
                // result updates the cache without a controlQuery callback.
                Constants.POWER_CHANGE_QUERY = true;
                LogUtils.e("powerChange - controlPowerQuery");
                AtKit.controlPowerQuery(new JSONObject());
            }

            @Override
            public void onReconnectSuccess() {
                if(mListener != null) {
                    String msg = ErrorInfo.getErrorMessage(2111133);
                    String data = StatusCallbackUtil.getCallbackData(2111133, msg);
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            // Connect and disconnect report status 2 and 3 with an empty message.
            @Override
            public void onConnected() {
                if(mListener != null) {
                    String data = StatusCallbackUtil.getCallbackData(2, "");
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void pinCodeResult(int result, String placeNo, String pinCode, int length) {
                if (mOnContronListener != null) {
                    if (result == 0) {
                        mOnContronListener.pinCodeResult(true, placeNo, pinCode, "success..");
                    } else {
                        mOnContronListener.pinCodeResult(false, placeNo, pinCode, "failed..");
                    }
                }
            }

            @Override
            public void powerQuery(int result, JSONArray powerStates) {
                if (mOnContronListener != null) {
                    List<ControlInfo> controlInfos2 = new ArrayList<>();
                    // The cache is replaced only on success and only when a control listener is
                    // set, because this whole block sits inside that null check. On failure the
                    // earlier list is kept and reported as failed.
                    if (result == 0) {//结果查询成功
                        int length = powerStates.length();
                        for (int i = 0; i < length; i++) {
                            ControlInfo controlInfo = GsonUtils.fromJson(powerStates.optJSONObject(i).toString(), ControlInfo.class);
                            controlInfos2.add(controlInfo);
                        }
                        controlInfos.clear();
                        controlInfos.addAll(controlInfos2);
                    }
                    // Only queries the caller asked for are reported. The flag is cleared in both
                    // branches, so one power change suppresses exactly one query result.
                    if (!Constants.POWER_CHANGE_QUERY) {
                        List<ControlInfo> infos = ControlInfoUtils.deepCopy(controlInfos);
                        mOnContronListener.controlQuery(result == 0, infos, result == 0 ? "success" : "failed");
                        Constants.POWER_CHANGE_QUERY = false;
                    } else {
                        LogUtils.d("power change query, reset POWER_CHANGE_QUERY");
                        Constants.POWER_CHANGE_QUERY = false;
                    }

                }
            }

            @Override
            public void onPlayError(int errorCode, String errorMsg) {
                LogUtils.d("onPlayError code: " + errorCode + " msg: " + errorMsg);
                Log.onPlayError("playError", errorCode, errorMsg);
                if(mListener != null) {
                    // The listener gets the message after StopReasonHandlerFactory.removeDetail,
                    // while both log lines above keep the raw text.
                    String data = StatusCallbackUtil.getCallbackData(errorCode, StopReasonHandlerFactory.removeDetail(errorMsg));
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void onPlayErrorStop(int errorCode, String errorMsg) {
                LogUtils.d("onPlayErrorStop stop code: " + errorCode + " msg: " + errorMsg);
                Log.onPlayError("playErrorStop", errorCode, errorMsg);
                if (mListener != null) {
                    // Stop errors go to onPlayerError, not to the status-string callback that
                    // onPlayError uses.
                    mListener.onPlayerError(errorCode, StopReasonHandlerFactory.removeDetail(errorMsg));
                }
            }

            @Override
            public void onCursorInfo(CursorData cursorData) {
                onCursorData(cursorData);
            }

            @Override
            public void onCursorPos(int offsetX, int offsetY) {
                // The qualified call runs the view's onCursorPos; an unqualified call would
                // resolve to this listener method and recurse.
                AbsIjkVideoView.this.onCursorPos(offsetX, offsetY);
            }

            @Override
            public void onQueueInfo(int avgTime, int ranking, int waitingPeople, int waitingTotalNum) {
                if(mListener != null) {
                    try {
                        // Example: avgTime 30 and ranking 2 produce status 13 with
                        // {"avg_time":30,"ranking":2,...} as its message. A JSON failure is only
                        // printed, and nothing is reported.
                        JSONObject extra  = new JSONObject();
                        extra.put("avg_time", avgTime);
                        extra.put("ranking", ranking);
                        extra.put("waitingPeople", waitingPeople);
                        extra.put("waitingTotalNum", waitingTotalNum);
                        String data = StatusCallbackUtil.getCallbackData(13, extra.toString());
                        mListener.privilioPlayerStatusCallback(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onEventNotification(int status, String desc) {
                LogUtils.d("onEventNotification data: " + desc);//此接口的回调消息通知开发者游戏中的某些特殊事件
                if(mListener != null) {
                    String data = StatusCallbackUtil.getCallbackData(status, desc);
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void onTimeoutWarning() {
                if (mListener != null) {
                    String data = StatusCallbackUtil.getCallbackData(107, "");
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void onVideoDelayInfo(VideoDelayInfo videoDelayInfo) {
                setVideoDelayInfo(videoDelayInfo);
            }

            @Override
            public void onConnecting() {

            }

            @Override
            public void onDisconnect() {
                if(mListener != null) {
                    String data = StatusCallbackUtil.getCallbackData(3, "");
                    LogUtils.e("PlayerStatus callback: " + data);
                    mListener.privilioPlayerStatusCallback(data);
                }
            }

            @Override
            public void onResolutionChanged(ResolutionChanged resolutionChanged) {
                // On TV with the cursor hidden this is skipped, so TouchUtil keeps its previous
                // frame size until a later change arrives while input is enabled.
                if (isInputEnabled()) {
                    int width = resolutionChanged.getWidth();
                    int height = resolutionChanged.getHeight();
                    if (mTouchUtil != null)
                        mTouchUtil.setFrameSize((float) width * 1.0f, (float) height * 1.0f);
                }
            }


        });
    }

    @Override
    public void startPlay() {
    }

    @Override
    public void startPlay(boolean isGame) {

    }

    public void play() {
    }

    @Override
    public void play(Bundle bundle) {
        // mAppName is set only from the bundle below. Once a bundle has been applied here, every
        // later call returns without reconfiguring anything.
        if (!TextUtils.isEmpty(mAppName)) {// 之前已经拉起，不再重新拉起
            return;
        }
        // Reports status 2111111 and stops when the SDK has not initialized.
        if(checkSdkNotInit()) {
            return;
        }

        if(bundle != null) {
            // The play time may be stored as an int or a long. Bundle.getInt returns the -1
            // default when the key holds a long, so that case falls through to getLong. An int
            // that is itself -1 also takes the getLong path, which then yields 0.
            int time = bundle.getInt("playingtime", -1);
            if(time != -1) {
                LogUtils.d(TAG, "play time date type int");
                mHPlayTime = time;
            } else {
                LogUtils.d(TAG, "play time date type long");
                mHPlayTime = bundle.getLong("playingtime");
            }

            mPriority = bundle.getInt("priority");
            mAppId = bundle.getInt("appId");
            mAppName = bundle.getString("appName");
            mStreamType = bundle.getString("streamType");
            mAppChannel = bundle.getString("appChannel");
            // Read before setBackground, so the background is chosen from this play's bundle.
            verticalBackground = bundle.getInt("verticalBackground", -1);
            setBackground();
            // play() has an empty body in this class, so a bundle by itself only fills the fields
            // and sets the background.
            play();
        }
    }

    /**
     * Any failure while setting the parent's background falls back to solid black on this view.
     * This covers a missing parent, a parent that is not a View, or an unknown resource id.
     */
    public void setBackground() {
        if (verticalBackground > 0) {
            try {
                ((View) getParent()).setBackgroundResource(verticalBackground);
                LogUtils.d(TAG, "setVerticalBackground setBackgroundResource:" + verticalBackground);
            } catch (Exception e) {
                LogUtils.d(TAG, "setVerticalBackground exception:" + e);
                setBackgroundColor(Color.parseColor("#FF000000"));
                e.printStackTrace();
            }
        } else {
            setBackgroundColor(Color.parseColor("#FF000000"));
        }
    }

    /**
     * Returns true, and reports status 2111111 when a listener is set, while the manager's
     * INIT_SUCCESS flag is false. Callers must stop when it returns true.
     */
    public boolean checkSdkNotInit() {
        if(!PriviLioManager.INIT_SUCCESS) {
            if(mListener != null) {
                String data = StatusCallbackUtil.getCallbackData(2111111, ResourceManager.getString(R.string.Error_000003));
                mListener.privilioPlayerStatusCallback(data);
            }
            return true;
        }
        return false;
    }

    /**
     * Idempotent: a second call returns at once, so the overlay is added and its listeners are
     * wired only once.
     */
    public void addVirtualDevice() {
        if (gameController != null) {
            LogUtils.i(TAG, "virtualDevice is exist");
            return;
        }
        gameController = new GameController(DensityIsolate.wrap(getContext()));
        gameController.setGamePadTouchDelegate(new IGamepadTouchDelegate() {
            // Touches the overlay passes on are fed to TouchUtil and always reported as consumed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTouchUtil.touchEvent(event);
                return true;
            }
        });

        addView(gameController);
        // The layout params exist only after addView, which is why they are read and resized
        // afterwards so the overlay fills this layout.
        LayoutParams params = (LayoutParams) gameController.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        gameController.setLayoutParams(params);
        VirtualOperateType operateType = mDefaultOperateType;
        if (operateType != null) {
            switch (operateType) {
                case VIRTUAL_KEYBOARD:
                    //虚拟键盘
                    showVirtualKeyboard(true);
                    break;
                case VIRTUAL_STICK_XBOX:
                    //虚拟手柄
                    showVirtualStick(true);
                    break;
                case NONE:
                    //啥也没有
                    gameController.setControllerType(AppVirtualOperateType.NONE);
                    gameController.removeAllView();
                    break;
                default:
                    break;
            }
        } else {
            gameController.setVisibility(GONE);
        }

        // Four listener objects route the overlay's key and stick events back to this view. Which
        // cmdToCloud variant each one uses is decided inside those classes.
        OnKeyEventListenerImp keyEventListener = new OnKeyEventListenerImp(this);
        gameController.setKeyEventListener(keyEventListener);

        OnRockerOperationListenerImp rockerOperationListener = new OnRockerOperationListenerImp(this);
        gameController.setOnRockerListener(rockerOperationListener);

        OnKeyEventListenerImp2 keyEventListener2 = new OnKeyEventListenerImp2(this);
        gameController.setKeyEventListener2(keyEventListener2);

        OnRockerOperationListenerImp2 rockerOperationListener2 = new OnRockerOperationListenerImp2(this);
        gameController.setRockerOperationListener2(rockerOperationListener2);
    }

    //更新拉伸比
    @Override
    public void calcWindowStreamScale(int width, int height) {
        // A zero width or height, as seen before the first measure, is ignored so TouchUtil never
        // gets a degenerate view size.
        if (width == 0 || height == 0) {
            return;
        }
        mTouchUtil.setWebRTCViewSize(width, height);
    }


    @Override
    public void pauseGame() {

    }

    @Override
    public void restartGame(int delayTime) {
        // Unmutes only when the caller has not muted through setAudioMute.
        if (!isAudioMute) {
            unmuteSound();
        }
    }

    public void setOrientationInit(ScreenOrientation orientation) {
        mOrientation = orientation;
        mOrientationOrigin = orientation;
    }

    public ScreenOrientation getScreenOrientation() {
        return mOrientation;
    }

    /**
     * 发送方向键盘
     */
    @Override
    public void sendChangeKeyBoradData(int key) {
        // The button value is sent through cmdToCloud. Resetting the buttons afterwards changes
        // only the local xinputData, so a later gamepad state send does not carry this value
        // again; nothing is sent for the reset itself.
        cmdToCloud(buildButtonInputData(key));
        xinputData.setButtons(0);
    }

    /**
     * Builds a one-op container: an xinput-buttons op holding the given value, with no input state
     * set.
     */
    private HMInputOpData buildButtonInputData(int value) {
        HMInputOpData inputOpData = new HMInputOpData();
        HMInputOpData.HMOneInputOPData oneInputOPData = new HMInputOpData.HMOneInputOPData();
        oneInputOPData.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputButtons;
        oneInputOPData.value = value;
        inputOpData.opListArray.add(oneInputOPData);
        return inputOpData;
    }

    /**
     * A null batch or an empty op list is dropped. deviceID travels with the batch so the gamepad
     * send names the right player.
     */
    @Override
    public void cmdToCloud(HMInputOpData inputData) {
        if (inputData == null) {
            return;
        }
        ArrayList<HMInputOpData.HMOneInputOPData> opListArray = inputData.opListArray;
        if (opListArray == null || opListArray.isEmpty()) {
            return;
        }
        int deviceID = inputData.deviceID;
        dispatchOpList(inputData.opListArray, deviceID);
    }

    /**
     * Same checks and the same path as cmdToCloud; both end in dispatchOpList.
     */
    @Override
    public void cmdToCloud2(HMInputOpData inputData) {
        if (inputData == null) {
            return;
        }
        ArrayList<HMInputOpData.HMOneInputOPData> opListArray = inputData.opListArray;
        if (opListArray == null || opListArray.isEmpty()) {
            return;
        }
        int deviceID = inputData.deviceID;
        dispatchOpList(inputData.opListArray, deviceID);
    }

    /**
     * Walks a batch in order. A mouse op becomes one mouse send, a key op becomes a key down or
     * up, and stick ops only update xinputData, which is sent once after the loop. For example, a
     * batch with ThumbLx and ThumbLy ops updates both axes and results in one sendGamePadState.
     */
    private void dispatchOpList(ArrayList<HMInputOpData.HMOneInputOPData> opListArray, int deviceID) {
        if (m_sdk_obj == null || opListArray == null || opListArray.isEmpty()) {
            return;
        }

        boolean isXinputChange = false;
        for (HMInputOpData.HMOneInputOPData opData : opListArray) {
            // Null entries are skipped, not treated as errors.
            if (opData == null) {
                continue;
            }

            boolean isMouse = opData.inputOp.isMouse();//是否鼠标操作按钮
            boolean isVirtualStick = opData.inputOp.isVirtualStick();//是否虚拟摇杆操作按钮
            if (isMouse) {
                HMInputOpData.HMOneInputOPData_InputOP opEnum = opData.inputOp;
                // Left, right and middle map to button values 1, 2 and 4. The down state sends 4
                // and any other state sends 3, with zero coordinates.
                if (opEnum == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonLeft) {
                    if (opData.inputState == HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown) {
                        AtKit.sendMouseData2(1, 4, 0, 0, 0);
                    } else {
                        AtKit.sendMouseData2(1, 3, 0, 0, 0);
                    }
                } else if (opEnum == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonRight) {
                    if (opData.inputState == HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown) {
                        AtKit.sendMouseData2(2, 4, 0, 0, 0);
                    } else {
                        AtKit.sendMouseData2(2, 3, 0, 0, 0);
                    }
                } else if (opEnum == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonMiddle) {
                    if (opData.inputState == HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown) {
                        AtKit.sendMouseData2(4, 4, 0, 0, 0);
                    } else {
                        AtKit.sendMouseData2(4, 3, 0, 0, 0);
                    }
                } else if (opEnum == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseWheel) {
                    // The wheel step is multiplied by 100 and masked to 16 bits, so negative steps
                    // go out in two's-complement form: 1 becomes 100 and -1 becomes 0xFF9C
                    // (65436).
                    int wheel = opData.value;
                    AtKit.sendMouseData2((wheel * 100) & 0xFFFF, 6, 0, 0, 0);
                }
                // A mouse op ends the loop, so ops after it in the same batch are not dispatched.
                // A stick change made by earlier ops is still sent below.
                break;
            } else if (isVirtualStick) {
                isXinputChange = true;
                switch (opData.inputOp) {
                    case HMOneInputOPData_InputOP_OpXinputThumbLx: {
                        xinputData.setThumbLx(opData.value);
                        break;
                    }
                    case HMOneInputOPData_InputOP_OpXinputThumbLy: {
                        xinputData.setThumbLy(opData.value);
                        break;
                    }
                    case HMOneInputOPData_InputOP_OpXinputThumbRx: {
                        xinputData.setThumbRx(opData.value);
                        break;
                    }
                    case HMOneInputOPData_InputOP_OpXinputThumbRy: {
                        xinputData.setThumbRy(opData.value);
                        break;
                    }
                    case HMOneInputOPData_InputOP_OpXinputLeftTrigger: {
                        xinputData.setLeftTrigger(opData.value);
                        break;
                    }
                    case HMOneInputOPData_InputOP_OpXinputRightTrigger: {
                        xinputData.setRightTrigger(opData.value);
                        break;
                    }
                    case HMOneInputOPData_InputOP_OpXinputButtons: {
                        xinputData.setButtons(opData.value);
                        break;
                    }
                    default:
                        break;
                }
            } else {

                // Any op that is neither mouse nor stick is treated as a key. HmToVirtualKey
                // supplies the key code; a down state is sent with 0 and any other state with 1.
                int keyCode = HmToVirtualKey.getButtonInfo(opData.inputOp);//最新的键盘值
                HMInputOpData.HMOneInputOPData_InputState stateEnum = opData.inputState;
                if (stateEnum == HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown) {
                    AtKit.sendKeyboardData2(keyCode, 0, 0);
                } else {
                    AtKit.sendKeyboardData2(keyCode, 1, 0);
                    if (opData.inputOp == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkEscape) {
                        LogUtils.d(AtEvent.AtPlayer("click ESC. mouseCoordinateRet: ", AtKit.getMouseCoordinate()));
                    }
                }
            }
        }

        // Sent once per batch with the accumulated state, not once per op.
        if (isXinputChange) {
            sendGamePadState(deviceID);
        }
    }

    /**
     * Runs on the AtKit post queue; only the call's immediate return value is logged.
     */
    private static void logPinCode() {
        LogUtils.d(AtEvent.AtPlayer("AtKit.getPinCode ret: ", AtKit.getPinCode()));
    }

    @Override
    public void contronPlay(Control control, OnContronListener listener) {
    }

    @Override
    public void getPinCode(OnContronListener listener) {
        // Keeps the listener so pinCodeResult can report result 0 as success and anything else as
        // failure.
        this.mOnContronListener = listener;
        AtKit.post(AbsIjkVideoView::logPinCode);
    }

    @Override
    public void queryControlUsers(OnContronListener listener) {
        // The listener receives controlQuery when powerQuery reports back, unless that result
        // follows a powerChange.
        this.mOnContronListener = listener;
        AtKit.post(AbsIjkVideoView::queryControlPower);
    }

    @Override
    public void distributeControlPermit(List<ControlInfo> list, OnContronListener listener) {
        this.mOnContronListener = listener;
        // ControlInfoUtils.updateDeviceIDsByPlayerToken runs against the old cache before the
        // incoming list replaces it. The send is then posted to the AtKit queue.
        ControlInfoUtils.updateDeviceIDsByPlayerToken(controlInfos, list);//入参
        controlInfos.clear();
        controlInfos.addAll(list);
        AtKit.post(() -> sendPowerDistribute(list));
    }


    @Override
    public void release() {

    }

    @Override
    public void release(String appName) {

    }

    public int setMouseMoveRatio(int ratio) {
        return 0;
    }

    public int getMouseMoveRatio() {
        return 0;
    }

    @Override
    public int setMouseMode(int mode) {
        return 0;
    }

    @Override
    public int getMouseMode() {
        return 0;
    }

    @Override
    public void setFullKeyboardListener(OnFullKeyboardListener listener) {
        fullKeyboardListener = listener;
    }

    @Override
    public int setFullKeyboardState(int state) {
        // Only 1 shows the keyboard, after the 50 ms delay; every other value dismisses it. The
        // argument is returned unchanged, not the resulting state.
        if (state == 1) {
            // state=1：控制设备显示键盘
            showKeyboardDelayed();
        } else {
            // 其他值：控制设备关闭键盘
            dismissKeyboardDialog();
        }
        return state;
    }

    @Override
    public void setFullKeyboardState(boolean show) {
        LogUtils.i("setFullKeyboardState status: " + show);
        if (show) {
            showKeyboardDelayed();
        } else {
            dismissKeyboardDialog();
        }
    }

    @Override
    public int getFullKeyboardState() {
        // Reads the field once, so the null check and isShowing act on the same dialog. Returns 1
        // while it is showing, otherwise -1.
        Dialog dialog = keyboardDialog;
        return (dialog != null && dialog.isShowing()) ? 1 : -1;
    }

    @Override
    public void setFullKeyboardAlphaProgress(float limit, float alpha) {
        LogUtils.d("setFullKeyboardAlphaProgress, limit = " + limit + ", alpha = " + alpha);
        if (keyboardDialog != null) {//主控设置键盘使用
            keyboardDialog.setAlphaProgress(limit, alpha);
        }
    }

    @Override
    public void setFullKeyboardKeyTextSize(float size) {
        if (keyboardDialog != null) {
            keyboardDialog.setKeyTextSize(size);
        }
    }

    @Override
    public void setFullKeyboardCustomButtonText(String label) {
        LogUtils.d("setFullKeyboardCustomButtonText, text = " + label);
        if (keyboardDialog != null) {
            keyboardDialog.setCustomButtonText(label);
        }
    }

    @Override
    public void vibrate(int duration, int strong, int weak) {
        VibrateUtils.vibrate(duration, strong, weak);
    }

    @Override
    public void vibrate(KeyboardData keyboardData) {
        VibrateUtils.vibrate(keyboardData);
    }

    @Override
    public void setGamePadDataListener(OnGamePadDataListener listener) {
        gamePadDataListener = listener;
    }

    @Override
    public int enableTalk(boolean enable) {
        LogUtils.d("enableTalk enable: " + enable);
        // Refused with -1 before the first frame. isTalkEnabled changes only when AtKit returns 0,
        // so a failed call leaves the reported state as it was.
        if (!Constants.firstFrame) {
            LogUtils.e("enableTalk failed: no playing");
            return -1;
        }

        int ret = AtKit.enableTalk(enable);
        if (ret == 0) {
            isTalkEnabled = enable;
        }
        LogUtils.d(AtEvent.AtPlayer("enableTalk ret = ", ret));
        return ret;
    }


    @Override
    public void setMouseSensitivity(float value) {
        // A non-zero slowdown rate from game info scales the value down: a value of 2.0 with rate
        // 0.25 gives 2.0 × 0.75 = 1.5. Without game info, or with rate 0, the value is used as
        // given.
        GameInfo gameInfo = this.gameInfo;
        if (gameInfo != null) {
            float slowdownRate = gameInfo.getSlowdownRate();
            if (slowdownRate != 0) {
                float newSensitivity = value * (1 - slowdownRate);
                mTouchUtil.setSensitivity(newSensitivity);
                LogUtils.d("newSensitivity: " + newSensitivity);
                return;
            }
        }
        mTouchUtil.setSensitivity(value);
    }

    @Override
    public float getMouseSensitivity() {
        return mTouchUtil != null ? mTouchUtil.getSensitivity() : 0;
    }

    @Override
    public void setTouchMode(TouchMode mode) {
        mTouchUtil.setMouseMode(mode);
    }

    @Override
    public void setTouchMode(int mode) {
        // 0 to 3 map to NONE, MOUSE, SCREEN and SCREEN_SLIDE; any other number leaves the current
        // mode as it is.
        switch (mode) {
            case 0:
                mTouchUtil.setMouseMode(TouchMode.TOUCH_MODE_NONE);
                break;
            case 1:
                mTouchUtil.setMouseMode(TouchMode.TOUCH_MODE_MOUSE);
                break;
            case 2:
                mTouchUtil.setMouseMode(TouchMode.TOUCH_MODE_SCREEN);
                break;
            case 3:
                mTouchUtil.setMouseMode(TouchMode.TOUCH_MODE_SCREEN_SLIDE);
                break;
            default:
                break;
        }
    }

    @Override
    public TouchMode getTouchMode() {
        return mTouchUtil.getMouseMode();
    }

    @Override
    public void showVirtualStick(boolean show) {
        // Showing loads the built-in hand.json layout from assets as controller type 1. Hiding
        // clears the views and sets type NONE, then the overlay goes GONE.
        mDefaultOperateType = show ? VirtualOperateType.VIRTUAL_STICK_XBOX : VirtualOperateType.NONE;
        if (gameController != null) {
            if (show) {
                String json = AssetHelper.loadTextFromAssets(getContext(), "hand.json");
                ControllerInfo controllerInfo = new ControllerInfo();
                controllerInfo.setKeyboard(gameController.parseJsonCfg(json));
                controllerInfo.setType(1);
                gameController.setControllerType(AppVirtualOperateType.APP_STICK_XBOX);
                gameController.setControllerData(controllerInfo);
            } else {
                gameController.removeAllView();
                gameController.setControllerType(AppVirtualOperateType.NONE);
            }

            gameController.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void showVirtualStick(boolean show, String handKeyboardScheme) {//显示
        mDefaultOperateType = show ? VirtualOperateType.VIRTUAL_STICK_XBOX : VirtualOperateType.NONE;
        if (gameController != null) {
            if (show) {
                ControllerInfo controllerInfo = new ControllerInfo();
                List<KeyInfo> keyInfos = gameController.parseJsonCfg(handKeyboardScheme);
                // A scheme that parses to no keys returns here. mDefaultOperateType is already set
                // to the stick type, and the overlay's views and visibility are left untouched.
                if (keyInfos.isEmpty()) {
                    return;
                }
                controllerInfo.setKeyboard(keyInfos);
                controllerInfo.setType(1);
                gameController.setControllerType(AppVirtualOperateType.APP_STICK_XBOX);
                gameController.setControllerData(controllerInfo);
            } else {
                gameController.removeAllView();
                gameController.setControllerType(AppVirtualOperateType.NONE);
            }

            gameController.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void setVirtualKeyboard(String keyboardScheme) {
        // mDefaultOperateType becomes VIRTUAL_KEYBOARD either way. Unlike showVirtualKeyboard, an
        // empty parse is silent, leaves the overlay as it was, and does not store the scheme for
        // replay.
        mDefaultOperateType = VirtualOperateType.VIRTUAL_KEYBOARD;
        if (gameController != null) {
            ControllerInfo controllerInfo = new ControllerInfo();
            List<KeyInfo> keyInfos = gameController.parseJsonCfg(keyboardScheme);
            if (!keyInfos.isEmpty()) {
                controllerInfo.setKeyboard(keyInfos);
                controllerInfo.setType(2);
                gameController.setControllerType(AppVirtualOperateType.APP_KEYBOARD);
                gameController.setControllerData(controllerInfo);
                gameController.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void showVirtualKeyboard(boolean show, String keyboardScheme) {
        mDefaultOperateType = show ? VirtualOperateType.VIRTUAL_KEYBOARD : VirtualOperateType.NONE;
        if (gameController != null) {
            if (show) {
                ControllerInfo controllerInfo = new ControllerInfo();
                List<KeyInfo> keyInfos = gameController.parseJsonCfg(keyboardScheme);
                // An empty parse resets the type to NONE and reports status 2111112 instead of
                // showing anything. Only a non-empty scheme is stored for
                // showVirtualKeyboard(boolean).
                if (keyInfos.isEmpty()) {
                    mDefaultOperateType = VirtualOperateType.NONE;
                    if (mListener != null) {
                        String data = StatusCallbackUtil.getCallbackData(2111112, ResourceManager.getString(R.string.Error_000006));
                        mListener.privilioPlayerStatusCallback(data);
                    }
                    return;
                }

                controllerInfo.setKeyboard(keyInfos);
                controllerInfo.setType(2);
                gameController.setControllerType(AppVirtualOperateType.APP_KEYBOARD);
                gameController.setControllerData(controllerInfo);

                virtualKeyboardConfig = keyboardScheme;
            } else {
                gameController.setControllerType(AppVirtualOperateType.NONE);
                gameController.removeAllView();
            }
            gameController.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void showVirtualKeyboard(boolean show) {
        // Needs a scheme stored by an earlier successful call; until then both show and hide
        // requests are ignored.
        if (TextUtils.isEmpty(virtualKeyboardConfig)) {
            return;
        }
        showVirtualKeyboard(show, virtualKeyboardConfig);
    }

    @Override
    public void setAttachContext(Context context) {
        // A null context keeps the previous one. Only an Activity is also registered with
        // ActivityUtils.
        if (context != null) {
            mAttachContext = context;
        }
        if (context instanceof Activity) {
            ActivityUtils.getInstance().setAttachContext(((Activity) context));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new ControllerHandler is created on each attach and destroyed on detach, so hardware
        // gamepad handling exists only while the view is attached.
        controllerHandler = new ControllerHandler(getContext(), this);
        if (tvCursorController != null) {
            tvCursorController.onAttached();
        }

        // When no context was supplied, this walks the ContextWrapper chain to the first Activity;
        // an Activity inside a theme wrapper, for example, is found one getBaseContext step down.
        // A chain that ends without an Activity leaves mAttachContext null.
        if (mAttachContext == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                mAttachContext = context;
                ActivityUtils.getInstance().setAttachContext(((Activity) context));
            } else if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                context = contextWrapper.getBaseContext();

                while (context != null) {
                    if (context instanceof Activity) {
                        mAttachContext = context;
                        ActivityUtils.getInstance().setAttachContext(((Activity) context));
                        break;
                    }
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    }
                    contextWrapper = (ContextWrapper) context;
                    context = contextWrapper.getBaseContext();
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the trigger state and the tip, closes the keyboard dialog, and drops
        // mAttachContext so the next attach resolves the context again.
        super.onDetachedFromWindow();
        if (tvCursorController != null) {
            tvCursorController.resetTriggerState();
            tvCursorController.hideTip();
        }
        dismissKeyboardDialog();
        if (controllerHandler != null) {
            controllerHandler.destroy();
            controllerHandler = null;
        }
        mAttachContext = null;
        if (mTouchUtil != null) {
            mTouchUtil.release();
        }
    }

    @Override
    public void touchMoveOffset(int offsetX, int offsetY) {
        // On TV this is ignored while the cursor is hidden.
        if (mTouchUtil != null && isInputEnabled()) {
            mTouchUtil.touchMoveOffset(offsetX, offsetY);
        }
    }

    /**
     * 启动直播
     */
    private void startLiving() {
        // Does nothing without a play token. Otherwise it sends a push request keyed by that token
        // with a fixed 1920x1080 size, bitrate 2000 and max bitrate 4000; JSON errors are only
        // printed.
        String playToken = PriviLioManager.getInstance().getPlayToken();
        if(!TextUtils.isEmpty(playToken)) {
            try {
                JSONObject requestParamsRoot = new JSONObject();
                requestParamsRoot.put("roomId", "");
                requestParamsRoot.put("pushStreamAddress", "rtmp://push-cg.example/live/" + playToken);
                JSONObject argsObj = new JSONObject();
                argsObj.put("width", 1920);
                argsObj.put("height", 1080);
                argsObj.put("bitrate", 2000);
                argsObj.put("maxBitrate", 4000);
                requestParamsRoot.put("args", argsObj);
                int ret = AtKit.startLiving(requestParamsRoot);
                LogUtils.e("startLivingRoot: " + requestParamsRoot + ". result: " + ret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopLiving() {
        try {
            // Uses the same empty roomId as startLiving and is called from onDestroy whether or
            // not a push was started.
            JSONObject requestParamsRoot = new JSONObject();
            requestParamsRoot.put("roomId", "");
            int ret = AtKit.stopLiving(requestParamsRoot);
            LogUtils.e("stopLiving: " + requestParamsRoot + ". result: " + ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void recordLifeCycleEvent(String event) {
        LogUtils.i("AbsIjkVideoView recordLifeCycleEvent: " + event);
    }

    private void muteSound() {
        // Before the first frame only a log line is written; the isAudioMute flag kept by
        // setAudioMute still records the caller's choice.
        if (Constants.firstFrame) {
            LogUtils.e(AtEvent.AtPlayer("turnOffSound ret = ", AtKit.setAudioMute(true)));
        } else {
            LogUtils.e("turnOffSound fail no playing");
        }
    }

    private void unmuteSound() {
        if (Constants.firstFrame) {
            LogUtils.e(AtEvent.AtPlayer("turnOnSound ret = ", AtKit.setAudioMute(false)));
        } else {
            LogUtils.e("turnOnSound failed no playing");
        }
    }

    @Override
    public void onStart() {
        recordLifeCycleEvent("onStart");
        isBackground = false;
    }

    @Override
    public void onRestart(int streamType) {
        recordLifeCycleEvent("onRestart");
    }

    @Override
    public void onStop() {
        recordLifeCycleEvent("onStop");
        isBackground = true;
    }

    @Override
    public void onPause() {
        recordLifeCycleEvent("onPause");
        // Mutes whatever isAudioMute says.
        muteSound();
    }

    @Override
    public void onResume() {
        recordLifeCycleEvent("onResume");
        // Unmutes only when the user has not muted, so a pause/resume cycle keeps an explicit mute
        // in place.
        if (!isAudioMute) {
            unmuteSound();
        }
    }

    @Override
    public void onDestroy() {
        // Repeated calls return here. Listeners are cleared before streamModel.onDestroy, so
        // callbacks raised during teardown are dropped. The reset to cursor mode is posted and may
        // run after this method returns.
        if (destroyed) {
            return;
        }
        destroyed = true;
        LogUtils.i("AbsIjkVideoView onDestroy");
        recordLifeCycleEvent("onDestroy");
        if (mTouchUtil != null) {
            mTouchUtil.release();
        }
        if (tvCursorController != null) {
            tvCursorController.release();
        }
        scheduleResetToCursorMode();
        stopLiving();
        mOnContronListener = null;
        mListener = null;
        streamModel.onDestroy();
    }

    @Override
    public void setmListener(PriviLioPlayerListener l) {
        mListener = l;
    }

    @Override
    public void setRender() {
        streamModel.setRender();
    }

    @Override
    public void onGamePadData(int controllerNumber, GamePadData gamePadData) {
        // Hardware gamepad data from the connection is passed on unchanged when a listener is set.
        if (gamePadDataListener != null) {
            gamePadDataListener.onGamePadData(controllerNumber, gamePadData);
        }
    }

    @Override
    public void onGameInfo(JSONObject gameInfoJson) {
        LogUtils.d("apiGameInfo: " + gameInfoJson);
        // Only the "data" object is parsed. A missing payload sets gameInfo to null and drops
        // earlier tuning.
        GameInfo info = null;
        if (gameInfoJson != null) {
            Log.onGameInfo(gameInfoJson);
            JSONObject data = gameInfoJson.optJSONObject("data");
            if (data != null) {
                info = GsonUtils.fromJson(data.toString(), GameInfo.class);
            }
        }
        gameInfo = info;
        // On non-TV builds the click delay and move offset are copied into TouchUtil's config;
        // with null info the config is written back unchanged.
        if (!isTv) {
            X86TouchConfig config = mTouchUtil.getConfig();
            if (gameInfo != null) {
                config.mouseSlideTouchTime = gameInfo.getMouseClickDelay();
                config.mouseSlideOffset = gameInfo.getMouseMoveOffset();
            }
            mTouchUtil.setConfig(config);
        }
    }

    @Override
    public void onDisConnect() {
        // Reports the same status 3 as the manager's onDisconnect callback.
        if (mListener != null) {
            String data = StatusCallbackUtil.getCallbackData(3, "");
            LogUtils.e("onDisConnect callback: " + data);
            mListener.privilioPlayerStatusCallback(data);
        }
    }

    public void onSwitchResolution(int index) {
        setVideoStreamDimensions(index);
    }

    @Override
    public boolean onSwitchResolution(int resolution, ResolutionInfo currentResolution, int horOffset) {
        // currentResolution.id must be a decimal integer string, or parseInt throws. The method
        // always returns false.
        this.setVideoStreamDimensions(Integer.parseInt(currentResolution.id));
        return false;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Null is rejected with a RuntimeException naming the context.
        if (userInfo == null) {
            throw new RuntimeException(getContext().toString() + " must set userInfo");
        }
        this.mUid = userInfo.userId;
        this.mUserInfo = userInfo;
    }

    @Override
    public void setSdkObject(SdkObject object) {
        m_sdk_obj = object;
    }

    private void setMouseType(int type) {
        // 9 hides the drawn mouse, 1 shows it, and any other type changes nothing.
        if (type == 9) {
            mTouchUtil.setIsShowMouse(false);
        } else if (type == 1) {
            mTouchUtil.setIsShowMouse(true);
        }
    }

    @Override
    public void onFirstFrame() {
        // The global first-frame flag is set at once, before the main-thread work, so mute, audio
        // and talk calls stop refusing as soon as this runs.
        Constants.firstFrame = true;
        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isInputEnabled()) {
                    // The listener re-applies the view-to-stream scale on each layout pass and
                    // centers the initial cursor; a 1920x1080 resolution, for example, gives (960,
                    // 540). The first pass more than 1200 ms after the first one removes the
                    // listener without recalculating.
                    mRenderView.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            long now = System.currentTimeMillis();
                            long lastTime = lastLayoutTime;
                            if (lastTime == 0) {
                                lastLayoutTime = System.currentTimeMillis();
                            } else {
                                long passed = now - lastTime;
                                if (passed > 1200) {
                                    mRenderView.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    return;
                                }
                            }
                            int height = mRenderView.getView().getMeasuredHeight();
                            int width = mRenderView.getView().getMeasuredWidth();
                            calcWindowStreamScale(width, height);
                            float[] resolution = mTouchUtil.getResolution();
                            float rX = resolution[0];
                            float rY = resolution[1];
                            // The resolution reads zero until a frame size is known, so centering
                            // waits for a later pass.
                            if (rX == 0 || rY == 0) {
                                return;
                            }
                            mTouchUtil.setInitPoint(new Point((int) (rX / 2), (int) (rY / 2)));
                        }
                    });

                    AtKit.post(() -> logMouseCoordinate());
                }

                if(mListener != null) {
                    String data = StatusCallbackUtil.getCallbackData(102, "");
                    mListener.privilioPlayerStatusCallback(data);
                }

                // Focus is requested so hardware key events reach onKeyDown and onKeyUp on this
                // view.
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
                Constants.cloudpcNeedRetryConnect = false;
                reportFirstFrame();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (mTouchUtil != null) {
            mTouchUtil.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routing order: a blocked view defers to View; in TV cursor mode, control keys go to
        // TvCursorController first; gamepad buttons and fallback keys are handled; synthetic keys
        // from a gamepad and virtual fallback keys are consumed without being sent; everything
        // else is handled as a generic key.
        if (externalInputBlocked) {
            return super.onKeyDown(keyCode, event);
        }
        if (isTvCursorMode() && tvCursorController.isControlKey(keyCode)) {
            if (tvCursorController.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        if (GamePadUtils.isGamepadButton(event)) {
            LogUtils.d("onKeyDown, 接受GamepadButton:" + event);
            // handleKeyDownEvent returns false for ordinary keys, so super.onKeyDown still runs
            // after the key has been sent.
            return handleKeyDownEvent(keyCode, event) || super.onKeyDown(keyCode, event);
        }
        if (GamePadUtils.isSyntheticKey(event)) {
            int deviceId = event.getDeviceId();
            if (GamePadUtils.isGamePadEvent(deviceId)) {
                LogUtils.d("onKeyDown, 丢弃合成按键:" + event);
                return true;
            }
        }
        if (GamePadUtils.isVirtualFallbackKey(event)) {
            LogUtils.d("onKeyDown, 丢弃合成按键:" + event);
            return true;
        }
        if (GamePadUtils.isFallbackKey(event)) {
            LogUtils.d("onKeyDown, 接受遥控器/键盘型手柄:" + event);
            return handleKeyDownEvent(keyCode, event) || super.onKeyDown(keyCode, event);
        }
        String deviceName = "null";
        android.view.InputDevice device = event.getDevice();
        if (device != null) {
            deviceName = device.getName();
        }
        LogUtils.d("onKeyDown, 接收到其他类型事件 deviceName:" + deviceName + " keyCode:"+ keyCode + ",event:" + event);
        return handleKeyDownEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Uses the same order as onKeyDown, so an up event takes the same route as its down.
        if (externalInputBlocked) {
            return super.onKeyUp(keyCode, event);
        }
        if (isTvCursorMode() && tvCursorController.isControlKey(keyCode)) {
            if (tvCursorController.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        if (GamePadUtils.isGamepadButton(event)) {
            LogUtils.d("onKeyUp, 接受GamepadButton:" + event);
            return handleKeyUpEvent(keyCode, event) || super.onKeyUp(keyCode, event);
        }
        if (GamePadUtils.isSyntheticKey(event)) {
            int deviceId = event.getDeviceId();
            if (GamePadUtils.isGamePadEvent(deviceId)) {
                LogUtils.d("onKeyUp, 丢弃合成按键:" + event);
                return true;
            }
        }
        if (GamePadUtils.isVirtualFallbackKey(event)) {
            LogUtils.d("onKeyUp, 丢弃合成按键:" + event);
            return true;
        }
        if (GamePadUtils.isFallbackKey(event)) {
            LogUtils.d("onKeyUp, 接受遥控器/键盘型手柄:" + event);
            return handleKeyUpEvent(keyCode, event) || super.onKeyUp(keyCode, event);
        }
        String deviceName = "null";
        android.view.InputDevice device = event.getDevice();
        if (device != null) {
            deviceName = device.getName();
        }
        LogUtils.d("onKeyUp, 接收到其他类型事件 deviceName:" + deviceName + " keyCode:"+ keyCode + ",event:" + event);
        return handleKeyUpEvent(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void externalInputBlocker(boolean isBlock) {
        LogUtils.d("externalInputBlocker: " + isBlock);
        externalInputBlocked = isBlock;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Mouse-source events skip the children, including the GameController overlay, and go
        // straight to this view's handler. While input is blocked they are consumed, so no child
        // sees them either.
        if (isMouseEvent(event)) {
            if(externalInputBlocked) return true;
            return onGenericMotionEvent(event);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    private boolean isTvCursorMode() {
        // True only on TV, with the cursor shown and no keyboard navigation active.
        return isTv && tvCursorVisible && tvInputMode == TvInputMode.CURSOR;
    }

    private boolean isMouseEvent(MotionEvent event) {
        // Compares all bits of SOURCE_MOUSE, because the constant combines a class bit with a
        // device bit.
        return event != null && ((event.getSource() & android.view.InputDevice.SOURCE_MOUSE) == android.view.InputDevice.SOURCE_MOUSE);
    }

    //处理虚拟键盘键鼠事件
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // When not blocked, every event is shown to TouchUtil first. Then come TV cursor handling,
        // hover moves and mouse buttons (hover moves and buttons only while input is enabled), and
        // finally joystick motion for connected controllers.
        if (externalInputBlocked) {
            return super.onGenericMotionEvent(event);
        }

        if (mTouchUtil != null) {
            mTouchUtil.onExternalMouseEvent(event);
        }

        if (isTvCursorMode() && tvCursorController.onGenericMotionEvent(event)) {
            return true;
        }

        if (isInputEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                if (mTouchUtil != null) {
                    mTouchUtil.sendMouseMove(event);
                    return true;
                }
            }

            if (mTouchUtil != null && mTouchUtil.sendMouseButtonEvent(event)) {
                return true;
            }
        }

        return handleControllerMotion(event) || super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On TV with the cursor hidden, touches fall back to View and are not sent.
        if (isInputEnabled()) {
            mTouchUtil.touchEvent(event);
            return true;
        }
        LogUtils.d("isTV touch not work!!!");
        return super.onTouchEvent(event);
    }

    public void sendMouse(int dx, int dy, int x, int y, GSSDK.OneInputOPData.PositionMode positionMode, GSSDK.OneInputOPData.InputOP inputOP, GSSDK.OneInputOPData.InputState inputState) {
        if (m_sdk_obj == null) {
            return;
        }

        // Posted to the AtKit queue. Moves are sent even when zero, and button ops carry the given
        // x/y. Any other op is ignored.
        switch (inputOP) {
            case OP_MOUSE_MOV: {
                AtKit.post(() -> sendMouseMoveAbsolute(positionMode, dx, dy, x, y));
                break;
            }
            case OP_MOUSE_BUTTON_LEFT: {
                AtKit.post(() -> sendLeftButton(inputState, x, y));
                break;
            }
            case OP_MOUSE_BUTTON_RIGHT: {
                AtKit.post(() -> sendRightButton(inputState, x, y));
                break;
            }
        }
    }

    /**
     * An unknown device, or no ControllerHandler, yields player 0.
     */
    private int getPlayerIndex(KeyEvent event) {
        int deviceId = event.getDeviceId();
        if (controllerHandler != null) {
            Integer controllerNumber = controllerHandler.getControllerNumber(deviceId);
            return controllerNumber != null ? controllerNumber : 0;
        }
        return 0;
    }

    public void sendMouse(int clickType, int index, int x, int y, int dx, int dy, GSSDK.OneInputOPData.PositionMode mode, GSSDK.OneInputOPData.InputOP inputOp, GSSDK.OneInputOPData.InputState inputState) {
        if (m_sdk_obj == null) {
            return;
        }

        // Coordinates are clamped to the stream resolution before posting: with width 1920, x 2000
        // becomes 1919 and x -5 becomes 0. sendMouseMove then skips zero relative moves and
        // absolute moves to (0, 0).
        float[] resolution = mTouchUtil.getResolution();
        float rX = resolution[0];
        float rY = resolution[1];
        int newX = (int) Math.max(0, Math.min(x, rX - 1));
        int newY = (int) Math.max(0, Math.min(y, rY - 1));

        switch (inputOp) {
            case OP_MOUSE_MOV: {
                AtKit.post(() -> sendMouseMove(mode, dx, dy, newX, newY));
                break;
            }
            case OP_MOUSE_BUTTON_LEFT: {
                AtKit.post(() -> sendLeftClickState(inputState));
                break;
            }
        }
    }

    public void sendMouseEvent(boolean isDown, GSSDK.OneInputOPData.InputOP inputOP) {
        if (m_sdk_obj == null) {
            return;
        }

        // Posted to the AtKit queue; sendMouseButton ignores ops other than the three buttons.
        AtKit.post(() -> sendMouseButton(inputOP, isDown));
    }

    @Override
    public void sendControllerInput(short deviceID, short activeMask, int buttonFlags, short leftTrigger, short rightTrigger,
            short leftStickX, short leftStickY, short rightStickX, short rightStickY, int flags) {
        // Turns a full controller state into pooled ops. Every op and the container go back to
        // their pools once cmdToCloud has read them.
        HMInputOpData inputData = GamePadUtils.sendGamePadData(inputOpDataPool, oneInputOpDataPool, buttonFlags,
                leftTrigger, rightTrigger, leftStickX, leftStickY, rightStickX, rightStickY);
        inputData.deviceID = deviceID;
        cmdToCloud(inputData);
        // 归还复用对象
        for (HMInputOpData.HMOneInputOPData oneInputOPData : inputData.opListArray) {
            oneInputOpDataPool.release(oneInputOPData);
        }
        inputOpDataPool.release(inputData);
    }

    public ImageView getCursorImageView() {
        return mCursorImageView;
    }

    @Override
    public void setInputDevice(InputDevice inputDevice) {
    }

    @Override
    public void setEnableAudio(boolean isEnable) {
        if (Constants.firstFrame) {
            LogUtils.e(AtEvent.AtPlayer("enableAudio ret = ", AtKit.enableAudio(isEnable)));
        } else {
            LogUtils.e("enableAudio fail no playing");
        }
    }

    @Override
    public void setRenderStretch(boolean enabled) {
        LogUtils.d("setRenderStretch, is " + enabled);
        if (mRenderView != null) {
            mRenderView.setRenderStretch(enabled);
        }
    }

    @Override
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void sendLMouseClick(boolean isDown) {
        if (m_sdk_obj == null) {
            return;
        }

        LogUtils.d("sendLMouseClick isDown: " + isDown);
        // Uses the same values as the mouse branch of dispatchOpList: button 1, with 4 for down
        // and 3 for up.
        if (isDown) {
            AtKit.sendMouseData2(1, 4, 0, 0, 0);
        } else {
            AtKit.sendMouseData2(1, 3, 0, 0, 0);
        }
    }

    @Override
    public void setAudioMute(boolean isMute) {
        // The flag is stored even before the first frame, when the AtKit call is skipped; onResume
        // and restartGame honour it afterwards.
        isAudioMute = isMute;
        LogUtils.d("setAudioMute isMute: " + isMute);
        if (isMute) {
            muteSound();
        } else {
            unmuteSound();
        }
    }

    public void setRenderView(IRenderView renderView) {
        this.mRenderView = renderView;
        // The pointer icon is refreshed against the new render view.
        if (mTouchUtil != null) {
            mTouchUtil.refreshSystemPointerIcon();
        }
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType type) {
        LogUtils.d("setScalingType, mRenderView is not null = " + (mRenderView != null) + ", scalingType is " + type.name());
        if (mRenderView != null) {
            mRenderView.setScalingType(type);
        }
    }

    @Override
    public void frameCapture(FrameCaptureCallback callback) {
        if (mRenderView != null && callback != null) {
            mRenderView.frameCapture(callback);
        }
    }

    public boolean isPlaying() {
        return AtKit.isPlaying;
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void setTVCursorVisible(boolean visible) {
        // TV builds only. Showing enables pointer capture, builds the cursor image once, centers
        // the initial point if the render view is already measured, and shows the tip. Hiding
        // stops movement and trigger state, returns to cursor mode on the main thread, and hides
        // the cursor.
        LogUtils.i("setTVCursorVisible: " + visible + ", isTV: " + isTv);
        if (!isTv) return;
        tvCursorVisible = visible;
        if (visible) {
            if (mTouchUtil != null) {
                mTouchUtil.setPointerCaptureEnabled(true);
            }
            // Prefers the attach context, so the cursor image is created with the Activity when
            // one is known.
            Context context = (mAttachContext != null) ? mAttachContext : getContext();
            setupCursorAndTouch(context);

            if (mTouchUtil != null) {
                mTouchUtil.setIsShowMouse(true);
            }

            if (mRenderView != null && mRenderView.getView() != null) {
                int width = mRenderView.getView().getMeasuredWidth();
                int height = mRenderView.getView().getMeasuredHeight();
                if (width != 0 && height != 0) {
                    calcWindowStreamScale(width, height);
                    float[] resolution = mTouchUtil.getResolution();
                    float rX = resolution[0];
                    float rY = resolution[1];
                    if (rX != 0 && rY != 0) {
                        mTouchUtil.setInitPoint(new Point((int) (rX / 2), (int) (rY / 2)));
                    }
                }
            }

            tvCursorController.showTip();
        } else {
            if (mTouchUtil != null) {
                mTouchUtil.setPointerCaptureEnabled(false);
            }
            tvCursorController.stopCursorMovement();
            tvCursorController.resetTriggerState();
            scheduleResetToCursorMode();
            if (mTouchUtil != null) {
                mTouchUtil.setIsShowMouse(false);
            }
            if (mCursorImageView != null) {
                mCursorImageView.setVisibility(View.GONE);
            }
            tvCursorController.hideTip();
        }
    }

    private void scheduleResetToCursorMode() {
            // The dialog dismissal and mode reset run on the main thread through
            // MainThreadExecutor.
            MainThreadExecutor.runOnMainThread(AbsIjkVideoView.this::resetToCursorMode);
    }

    /**
     * Drops the dialog reference as well, so the next keyboard request builds a new dialog.
     */
    private void resetToCursorMode() {
        if (keyboardDialog != null) {
            if (keyboardDialog.isShowing()) {
                keyboardDialog.dismiss();
            }
            keyboardDialog = null;
        }
        tvInputMode = TvInputMode.CURSOR;
        LogUtils.i("TV模式：切回光标模式");
    }

    @Override
    public boolean isTVCursorVisible() {
        return tvCursorVisible;
    }

    @Override
    public boolean isTalkEnabled() {
        return isTalkEnabled;
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return videoDelayInfo;
    }

    public boolean isAudioMute() {
        return isAudioMute;
    }

    /**
     * Last value pushed by onVideoDelayInfo; null until the first report.
     */
    private VideoDelayInfo videoDelayInfo = null;

    private void setVideoDelayInfo(VideoDelayInfo videoDelayInfo) {
        this.videoDelayInfo = videoDelayInfo;
    }

    @Override
    public void enableTouchFeedback(boolean enable) {
        // Writes a static field in GameConstants, so every reader of that field sees the change,
        // not only this view.
        GameConstants.touchFeedbackEnabled = enable;
    }

    @Override
    public boolean isTouchFeedbackEnabled() {
        return GameConstants.touchFeedbackEnabled;
    }

    @Override
    public int enableVibrate(int strength) {
        // AtKit's result is not passed on; the method returns 0 whatever happens.
        AtKit.enableVibrate(strength);
        return 0;
    }

    @Override
    public ActionLayerListener getActionLayer() {
        return this;
    }

    @Override
    public IRenderViewBase getRenderView() {
        return mRenderView;
    }

    @Override
    public int setVideoStreamDimensionsForResult(int index) {
        // Only ids 1 to 4 are accepted; others return -1 without calling AtKit or logging the
        // event. The AtKit result is returned and also sent as a VideoStreamDimensions log event.
        if (index < 1 || index > 4) {
            LogUtils.i(AtEvent.AtPlayer("setVideoStreamDimensions无效. videoStreamId: ", index));
            return -1;
        }
        int ret = AtKit.setVideoStreamDimensions(index);
        LogUtils.i("setVideoStreamDimensions: " + index + ". result: " + ret);
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("event", "VideoStreamDimensions");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("video_stream_id", index);
            jsonObject.put("result", ret);
            map.put("extra1", jsonObject);
            PriviLioESLogManage.getInstance().send(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void setVideoStreamDimensions(int index) {
        setVideoStreamDimensionsForResult(index);
    }

    @Override
    public void showTvKeyboard() {
        // Posts to the main thread and does not check isTv.
        postShowTvKeyboard();
    }

    @Override
    public void setVideoResolution(int width, int height) {
        int ret = AtKit.setVideoResolution(width, height);
        LogUtils.i("setVideoResolution width: " + width + ". height: " + height + ". result: " + ret);
    }


    @Override
    public int setVirtualKeys(org.json.JSONObject keys) {
        return 0;
    }

    @Override
    public void setVideoFps(int streamFps) {
        // Whitespace is stripped from the device model before the whitelist lookups, so "AB 12 X"
        // becomes "AB12X". 30 or 60 is forced down to 30 on whitelisted models. 120 is kept only
        // on high-fps models and otherwise lowered to 60. Any other fps sends nothing and logs
        // result -10001.
        String model = Build.MODEL;
        boolean isDeviceMatched = false;
        boolean isHighFpsDevice = false;
        int ret = -10001;
        String model2 = "";
        if (model != null) {
            model2 = model.trim().replaceAll("\\s*", "");
        }

        if (streamFps == 30 || streamFps == 60) {
            isDeviceMatched = FpsWhitelistManager.getInstance().isDeviceMatched(model2);
            if (isDeviceMatched) {
                ret = AtKit.setVideoFps(30);
            } else {
                ret = AtKit.setVideoFps(streamFps);
            }
        } else if (streamFps == 120) {
            isHighFpsDevice = FpsWhitelistManager.getInstance().isHighFpsDevice(model2);
            if (isHighFpsDevice) {
                ret = AtKit.setVideoFps(streamFps);
            } else {
                ret = AtKit.setVideoFps(60);
                LogUtils.i("setVideoFps: 设备不支持120fps，降级为60fps. model: " + model2);
            }
        }

        LogUtils.i("model:" + model2 + ",setVideoFps: " + streamFps + ". result: " + ret + ". whiteMatched: " + isDeviceMatched + ". highFpsDevice: " + isHighFpsDevice);
        // The event is logged for every call, including rejected values, with the JSON both as a
        // string and as an object.
        HashMap<String, Object> dataMap = new HashMap<>();
        {
            dataMap.put("event", "videoFps");
            JSONObject json = new JSONObject();
            try {
                json.put("fps", streamFps);
                json.put("result", ret);
                json.put("whiteMatched", isDeviceMatched);
                json.put("highFpsDevice", isHighFpsDevice);
                json.put("model", model2);
            } catch (JSONException e) {
            }
            dataMap.put("extra", json.toString());
            dataMap.put("extra1", json);
        }
        PriviLioESLogManage.getInstance().send(dataMap);
    }

    @Override
    public void switchKeyboard(boolean isSwitch) {
        switchKeyboardInternal(isSwitch);
    }

    private void switchKeyboardInternal(boolean isShow) {
        if (isShow) {
            // 键盘显示延迟 50 ms
            showKeyboardDelayed();
        } else {
            // 立即 dismiss
            dismissKeyboardDialog();
        }
    }

    private void showKeyboardDelayed() {
        // Showing runs 50 ms later on the main thread, so the checks in showFullKeyboard see the
        // state at that moment, not at the time of the request.
        MainThreadExecutor.runOnMainThreadDelayed(AbsIjkVideoView.this::showFullKeyboard, 50);
    }

    private void showFullKeyboard() {
        // Gives up if the view was destroyed, detached or lost window focus during the delay, or
        // if a dialog is already showing. Creation errors are logged, not thrown.
        if (destroyed || !isAttachedToWindow() || !hasWindowFocus()) {
            LogUtils.i("取消弹出全键盘：游戏视图已失焦、移除或销毁");
            return;
        }
        if (getFullKeyboardState() == 1) {
            return;
        }
        Activity act = resolveActivity();
        LogUtils.i("准备弹出全键盘。act=" + act + ", fullKeyboardState=" + getFullKeyboardState());
        if (!isActivityValid(act)) {
            LogUtils.e("Activity is not valid for showing dialog");
            return;
        }

        try {
            ATVirInputKBDialog dialog = createKeyboardDialog(act);
            dialog.show();
        } catch (Exception e) {
            LogUtils.e("Failed to show full keyboard dialog: " + e.getMessage(), e);
        }
    }

    private void dismissKeyboardDialog() {
        // Keeps the reference, so a dismissed dialog can still be queried. Only resetToCursorMode
        // and onTvKeyboardClosed clear it.
        if (keyboardDialog != null && keyboardDialog.isShowing()) {
            keyboardDialog.dismiss();
        }
    }

    private ATVirInputKBDialog createKeyboardDialog(Context context) {
        // Replaces keyboardDialog on every call, so getFullKeyboardState and the alpha/text
        // setters always act on the latest dialog.
        keyboardDialog = new ATVirInputKBDialog(context);
        keyboardDialog.setDLKeyboardListener(new DLKeyboardViewListener() {
            @Override
            public void onAlphaChanged(float value) {
                // The listener field is read once, so the value that passed the null check is the
                // one called.
                OnFullKeyboardListener listener = fullKeyboardListener;
                if (listener != null) {
                    listener.onAlphaChanged(value);
                }
            }

            @Override
            public void onCustomButtonClick() {
                OnFullKeyboardListener listener = fullKeyboardListener;
                if (listener != null) {
                    listener.onCustomButtonClick();
                }
            }

            @Override
            public void onKeyDown(int keyCode) {
                LogUtils.e(AtEvent.AtPlayer("ATVirInputKBDialog onKeyDown keyCode: ", keyCode));
                // Each key becomes a one-op down batch. Key codes that priviLioToHmcp2 cannot map
                // are ignored, and both pooled objects go back right after cmdToCloud.
                HMInputOpData.HMOneInputOPData_InputOP inputOp = HmToVirtualKey.priviLioToHmcp2(keyCode);
                if (inputOp != null) {
                    HMInputOpData inputData = inputOpDataPool.get();
                    inputData.opListArray.clear();//防止复用脏数据
                    //按下
                    HMInputOpData.HMOneInputOPData oneInputOPData = oneInputOpDataPool.get();
                    oneInputOPData.inputOp = inputOp;
                    oneInputOPData.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown;
                    inputData.opListArray.add(oneInputOPData);
                    cmdToCloud(inputData);

                    inputOpDataPool.release(inputData);
                    oneInputOpDataPool.release(oneInputOPData);
                }
            }

            @Override
            public void onKeyUp(int keyCode) {
                LogUtils.e(AtEvent.AtPlayer("ATVirInputKBDialog onKeyDown onKeyUp: ", keyCode));
                // The up counterpart of onKeyDown above, built the same way with the up state.
                HMInputOpData.HMOneInputOPData_InputOP inputOp = HmToVirtualKey.priviLioToHmcp2(keyCode);
                if (inputOp != null) {
                    HMInputOpData inputData = inputOpDataPool.get();
                    inputData.opListArray.clear();//防止复用脏数据
                    //抬起
                    HMInputOpData.HMOneInputOPData oneInputOPData = oneInputOpDataPool.get();
                    oneInputOPData.inputOp = inputOp;
                    oneInputOPData.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp;
                    inputData.opListArray.add(oneInputOPData);
                    cmdToCloud(inputData);

                    inputOpDataPool.release(inputData);
                    oneInputOpDataPool.release(oneInputOPData);
                }
            }

            @Override
            public void onKeyboardShow() {
                OnFullKeyboardListener listener = fullKeyboardListener;
                if (listener != null) {
                    listener.onKeyboardShow();
                }
            }

            @Override
            public void onKeyboardHide() {
                OnFullKeyboardListener listener = fullKeyboardListener;
                if (listener != null) {
                    listener.onKeyboardHide();
                }
            }
        });
        return keyboardDialog;
    }

    @Override
    public void openKeyboardEditor(String baseKeyboardScheme, int version, OnKeyboardEditListener keyEditListener) {
        // An empty scheme opens nothing. The listener is set statically on KeyboardEditActivity
        // before start, so it is already in place when the editor reports back.
        if (!TextUtils.isEmpty(baseKeyboardScheme)) {
            KeyboardEditActivity.setOnKeyboardEditListener(keyEditListener);
            Context context = getContext();
            // 开启键盘编辑
            KeyboardEditActivity.start(context, baseKeyboardScheme, version);
        }
    }

    private boolean handleKeyDownEvent(int keyCode, KeyEvent event) {
        // Returns true only to swallow repeats and a mouse-sourced BACK; ordinary keys return
        // false even after being sent. Keys flagged FLAG_VIRTUAL_HARD_KEY are not sent at all.
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return false;
        }
        // Auto-repeat downs are consumed without sending, so a held key reaches the stream as a
        // single down.
        if (event.getRepeatCount() > 0) {
            return true;
        }
        int source = event.getSource();
        // 鼠标来源的返回键直接消费
        if (source == android.view.InputDevice.SOURCE_MOUSE || source == android.view.InputDevice.SOURCE_MOUSE_RELATIVE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                LogUtils.d(TAG, "sendMouseButtonDown MouseButtonPacket.BUTTON_RIGHT");
                return true;
            }
        }
        boolean handled = false;
        // A game controller's button goes to ControllerHandler first. If it is not taken, the key
        // code is mapped through HmInputDeviceManager and sent as one down op tagged with the
        // player index.
        if (ControllerHandler.isGameControllerDevice(event.getDevice()) && controllerHandler != null) {
            handled = controllerHandler.handleButtonDown(event);
        }
        LogUtils.d("onKeyDown, handleKeyDown,handled->" + handled);
        if (!handled) {
            HMInputOpData.HMOneInputOPData_InputOP opEnumByKeyCode = HmInputDeviceManager.getRealInputOp(keyCode);
            if (opEnumByKeyCode != null) {
                //按下
                HMInputOpData inputData = inputOpDataPool.get();
                HMInputOpData.HMOneInputOPData oneInputOPData = oneInputOpDataPool.get();
                oneInputOPData.inputOp = opEnumByKeyCode;
                oneInputOPData.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown;
                inputData.opListArray.add(oneInputOPData);
                int playerIndex = getPlayerIndex(event);
                inputData.deviceID = playerIndex;
                cmdToCloud(inputData);

                inputOpDataPool.release(inputData);
                oneInputOpDataPool.release(oneInputOPData);
            }
        }

        return false;
    }

    private boolean handleKeyUpEvent(int keyCode, KeyEvent event) {
        // Same filters as handleKeyDownEvent minus the repeat check, then the up state is sent for
        // the mapped op.
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return false;
        }
        int source = event.getSource();
        // 鼠标来源的返回键直接消费
        if (source == android.view.InputDevice.SOURCE_MOUSE || source == android.view.InputDevice.SOURCE_MOUSE_RELATIVE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                LogUtils.i("sendMouseButtonUp MouseButtonPacket.BUTTON_RIGHT");
                return true;
            }
        }
        boolean handled = false;
        if (ControllerHandler.isGameControllerDevice(event.getDevice()) && controllerHandler != null) {
            handled = controllerHandler.handleButtonUp(event);
        }
        LogUtils.d("onKeyUp, handleKeyUp,handled->" + handled);
        if (!handled) {
            HMInputOpData.HMOneInputOPData_InputOP opEnumByKeyCode = HmInputDeviceManager.getRealInputOp(keyCode);
            if (opEnumByKeyCode != null) {
                HMInputOpData inputData = inputOpDataPool.get();
                HMInputOpData.HMOneInputOPData oneInputOPData = oneInputOpDataPool.get();
                oneInputOPData.inputOp = opEnumByKeyCode;
                oneInputOPData.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp;
                inputData.opListArray.add(oneInputOPData);

                int playerIndex = getPlayerIndex(event);
                inputData.deviceID = playerIndex;
                cmdToCloud(inputData);

                inputOpDataPool.release(inputData);
                oneInputOpDataPool.release(oneInputOPData);
            }
        }

        return false;
    }

    private boolean handleControllerMotion(MotionEvent event) {
        // Only joystick-class sources are offered to ControllerHandler; everything else returns
        // false so View handles it.
        if ((event.getSource() & android.view.InputDevice.SOURCE_CLASS_JOYSTICK) != 0 && controllerHandler != null) {
            if (controllerHandler.handleMotionEvent(event)) {
                return true;
            }
        }
        return false;
    }

    private Activity resolveActivity() {
        // Tries the tracked top Activity, then the first Activity in this view's context chain,
        // then the attach context or the current Activity. Only the first source is checked for
        // validity here, so callers check again.
        Activity act = null;
        try {
            Activity topAct = ActivityUtils.getInstance().getTopActOrNull();
            if (isActivityValid(topAct)) {
                act = topAct;
            }
        } catch (Exception e) {
            LogUtils.e("resolveActivityFromView getTopActOrNull failed: " + e.getMessage());
        }

        if (act == null) {
            Context c = getContext();
            while (c instanceof ContextWrapper) {
                if (c instanceof Activity) {
                    act = (Activity) c;
                    break;
                }
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (act == null) {
                act = getCurActOrNull();
            }
        }
        return act;
    }

    private Activity getCurActOrNull() {
        // An Activity attach context wins. Otherwise ActivityUtils is asked, and any exception
        // there yields null.
        if (mAttachContext instanceof Activity) {
            return (Activity) mAttachContext;
        }
        try {
            return ActivityUtils.getInstance().getCurrentActivity();
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }

    private static void sendPowerDistribute(List list) {
        // Serialises the list with Gson under a "players" key, so [{..},{..}] becomes
        // {"players":[{..},{..}]}, then reparses it as a JSONObject for AtKit.
        String json = GsonUtils.toJson(Collections.singletonMap("players", list));
        JSONObject controlInfos = null;
        try {
            controlInfos = new JSONObject(json);
            int ret = AtKit.controlPowerDistribute(controlInfos);//权限分配
            LogUtils.d("AtKit.controlPowerDistribute controlInfos: " + controlInfos + ". result: " + ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void queryControlPower() {
        LogUtils.d(AtEvent.AtPlayer("AtKit.controlPowerQuery result: ", AtKit.controlPowerQuery(new JSONObject())));
    }

    private void sendRightTrigger2(int value, int deviceID) {
        // Builds a one-op right-trigger batch for the given device, sends it through cmdToCloud,
        // then returns both pooled objects.
        HMInputOpData inputOpData = inputOpDataPool.get();
        HMInputOpData.HMOneInputOPData oneInputOPData = oneInputOpDataPool.get();
        oneInputOPData.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputRightTrigger;
        oneInputOPData.value = value;
        inputOpData.opListArray.add(oneInputOPData);
        inputOpData.deviceID = deviceID;
        cmdToCloud(inputOpData);
        inputOpDataPool.release(inputOpData);
        oneInputOpDataPool.release(oneInputOPData);
    }

    private void sendLeftClickState(GSSDK.OneInputOPData.InputState inputState) {
        sendLMouseClick(inputState == GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
    }

    private void sendGamePadState(int deviceID) {
        // Sends the whole accumulated state, not just the changed fields; a ThumbLx change, for
        // example, goes out together with the last triggers and buttons. It is only called from
        // dispatchOpList, after that method's m_sdk_obj check.
        int leftThumb = xinputData.getLeftThumb();
        int rightThumb = xinputData.getRightThumb();
        int rightTrigger = xinputData.getRightTrigger();
        int leftTrigger = xinputData.getLeftTrigger();
        int button = xinputData.getButtons();
        int ret = m_sdk_obj.sendGamePadData(button, leftTrigger, rightTrigger, leftThumb, rightThumb, deviceID);
        Log.sendGamePadLog(deviceID, xinputData, ret);
    }

    private static void sendLeftButton(GSSDK.OneInputOPData.InputState inputState, int x, int y) {
        // States other than DOWN and UP send nothing.
        if (inputState == GSSDK.OneInputOPData.InputState.OP_STATE_DOWN) {
            AtKit.sendMouseData2(1, 4, x, y, 0);
        } else if (inputState == GSSDK.OneInputOPData.InputState.OP_STATE_UP) {
            AtKit.sendMouseData2(1, 3, x, y, 0);
        }
    }

    private static void sendRightButton(GSSDK.OneInputOPData.InputState inputState, int x, int y) {
        if (inputState == GSSDK.OneInputOPData.InputState.OP_STATE_DOWN) {
            AtKit.sendMouseData2(2, 4, x, y, 0);
        } else if (inputState == GSSDK.OneInputOPData.InputState.OP_STATE_UP) {
            AtKit.sendMouseData2(2, 3, x, y, 0);
        }
    }

    private void notifyCapturedPointer(MotionEvent event) {
        if(mListener != null) {
            String data = StatusCallbackUtil.getCallbackData(103, "");
            mListener.privilioPlayerStatusCallback(data);
        }
    }

    private void sendMouseClickAndReset() {
        // Opens the matching keyboard, the TV keyboard while the TV cursor is visible and
        // otherwise the delayed full keyboard, then sends a left press whose release follows 200
        // ms later on the main thread.
        if (isTv && tvCursorVisible) {
            postShowTvKeyboard();
        } else {
            showKeyboardDelayed();
        }
        AtKit.sendMouseData2(1, 4, 0, 0, 0);
        MainThreadExecutor.runOnMainThreadDelayed(AbsIjkVideoView::sendLeftButtonUp, 200);
    }

    private static void sendLeftButtonUp() {
        AtKit.sendMouseData2(1, 3, 0, 0, 0);
    }

    @Override
    public void onCursorPos(int offsetX, int offsetY) {
        // Converts a stream position to local view coordinates: divide by the scale, then subtract
        // the offsets when either one is positive. With scale 1.5, offsetX 300 and an X offset of
        // 10: 300 / 1.5 = 200, minus 10 gives 190.
        float scale = mTouchUtil.getScale();
        float x = offsetX / scale;
        float y = offsetY / scale;

        float offX = mTouchUtil.getOffsetX();
        float offY = mTouchUtil.getOffsetY();
        if (offX > 0 || offY > 0) {
            x -= offX;
            y -= offY;
        }
        mTouchUtil.updateLocalPos(x, y);
    }

    @Override
    public void onCursorData(CursorData data) {
        // Ignored after destroy, for null data, without a TouchUtil, and on TV while the cursor is
        // hidden.
        if (destroyed || data == null || mTouchUtil == null) {
            return;
        }

        if (isTv && !tvCursorVisible) {
            return;
        }

        // Cursor id 2 is reported as status 108.
        if (data.id == 2 && mListener != null) {
            String msg = StatusCallbackUtil.getCallbackData(108, "");
            mListener.privilioPlayerStatusCallback(msg);
        }

        boolean hide = data.hide;
        Bitmap bitmap = CursorUtils.parseCursorBitmap(data);
        if (bitmap != null) {
            mTouchUtil.setCursorBitmap(bitmap);//设置鼠标样式
        }

        // Maps hide to type 9 and show to type 1 through setMouseType.
        setMouseType(hide ? 9 : 1);

        mTouchUtil.setSystemPointerHidden(!hide);

        int type = data.type;
        // Type 2, with game info marking vKeyboard "Y" and an SDK object set, schedules the
        // click-plus-keyboard 250 ms later. This branch skips the setIsShowMouse call that other
        // types get.
        if (type == 2) {
            LogUtils.d("onCursorData,gameInfo:" + gameInfo);
            if (gameInfo != null) {
                String vKeyboard = gameInfo.getVKeyboard();
                if (m_sdk_obj != null && Objects.equals(vKeyboard, "Y")) {
                    MainThreadExecutor.runOnMainThreadDelayed(AbsIjkVideoView.this::sendMouseClickAndReset, 250);
                }
            }
        } else {
            mTouchUtil.setIsShowMouse(!hide);
        }

        // Game-info overrides come after the flags above: cursorHiddle "Y" hides a visible type-0
        // cursor, mouseModule 1 forces absolute positioning and 9 relative (other values leave it
        // as it was), and localCursor "Y" always hides the drawn cursor.
        if (null != gameInfo) {
            String cursorHiddle = gameInfo.getCursorHiddle();
            if (!TextUtils.isEmpty(cursorHiddle) && cursorHiddle.equals("Y") && type == 0 && !hide) {
                setMouseType(9);
            }

            String localCursor = gameInfo.getLocalCursor();
            int mouseModule = gameInfo.getMouseModule();

            if (mouseModule == 1) {
                mTouchUtil.setForceAbsoluteMode(true);
                LogUtils.i("localCursor=Y, mouseModule=1: hide cursor, use absolute position");
            }
            else if (mouseModule == 9) {
                mTouchUtil.setForceAbsoluteMode(false);
                LogUtils.i("localCursor=Y, mouseModule=9: hide cursor, use relative position");
            }

            if (!TextUtils.isEmpty(localCursor) && localCursor.equals("Y")) {
                mTouchUtil.setIsShowMouse(false);
            }
        }

        int x = data.x;
        int y = data.y;
        // The position is updated for every accepted event, whether the cursor is shown or not.
        mTouchUtil.updateCursorOffset(x, y);
    }

    private boolean isInputEnabled() {
        // Non-TV builds always accept input; TV builds accept it only while the cursor is shown.
        return !isTv || tvCursorVisible;
    }

    private void postShowTvKeyboard() {
        // The dialog is built on the main thread whichever thread asks.
        MainThreadExecutor.runOnMainThread(AbsIjkVideoView.this::showTvKeyboard2);
    }

    private void setupCursorAndTouch(Context context) {
        // Binds TouchUtil to this view on every call but builds the 40x40 px cursor image only
        // once, because later calls find it already set.
        mTouchUtil.setView(this);
        if (mCursorImageView == null) {
            mCursorImageView = new ImageView(context);
            addView(mCursorImageView);
            FrameLayout.LayoutParams lp = (LayoutParams) mCursorImageView.getLayoutParams();
            lp.height = 40;
            lp.width = 40;
            mCursorImageView.setLayoutParams(lp);
            mCursorImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            mTouchUtil.refreshSystemPointerIcon();
        }
    }

    private void onTvKeyboardClosed() {
        // Called by the dialog on close. It returns key routing to the cursor and drops the
        // reference, so the next request builds a new dialog.
        tvInputMode = TvInputMode.CURSOR;
        keyboardDialog = null;
        LogUtils.i("TV模式：键盘关闭，切回光标模式");
    }

    private void showTvKeyboard2() {
        // Switches to KEYBOARD_NAV even when a dialog is already showing; only an invalid Activity
        // or a failed creation leaves the mode unchanged. The dialog gets gamepad navigation, a
        // close listener that returns to cursor mode, and no alpha slider.
        Activity act = resolveActivity();
        LogUtils.i("TV模式：准备弹出键盘。act=" + act + ", fullKeyboardState=" + getFullKeyboardState());
        if (!isActivityValid(act)) {
            LogUtils.e("TV模式：无法弹出键盘，Activity 无效");
            return;
        }
        if (getFullKeyboardState() != 1) {
            try {
                ATVirInputKBDialog dialog = createKeyboardDialog(act);
                dialog.setTvGamepadNavEnabled(true);
                dialog.setOnTvKeyboardCloseListener(AbsIjkVideoView.this::onTvKeyboardClosed);
                dialog.hideAlphaSeekBarForTvMode();
                dialog.show();
            } catch (Exception e) {
                LogUtils.e("TV模式：弹出键盘失败: " + e.getMessage(), e);
                return;
            }
        }
        tvInputMode = TvInputMode.KEYBOARD_NAV;
        if (tvCursorController != null) {
            tvCursorController.stopCursorMovement();
        }
        LogUtils.i("TV模式：切换到键盘导航模式, 键盘是否显示=" + getFullKeyboardState());
    }

    private boolean isActivityValid(Activity activity) {
        // Null, finishing and destroyed Activities are all rejected before a dialog is shown on
        // them.
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    private static void logMouseCoordinate() {
        LogUtils.e(AtEvent.AtPlayer("mouseCoordinateRet: ", AtKit.getMouseCoordinate()));
    }

    private static void sendMouseMove(GSSDK.OneInputOPData.PositionMode mode, int px, int py, int cursorX, int cursorY) {
        // Relative mode sends value 9 with the deltas, and absolute mode sends value 2 with the
        // cursor position. A zero delta, or a position of (0, 0), is not sent.
        if (mode == GSSDK.OneInputOPData.PositionMode.RELATIVE_MODE) {
            if (px != 0 || py != 0) {
                AtKit.sendMouseData2(0, 9, px, py, 0);
            }
        } else {
            if (cursorX != 0 || cursorY != 0) {
                AtKit.sendMouseData2(0, 2, cursorX, cursorY, 0);
            }
        }
    }

    private static void sendMouseMoveAbsolute(GSSDK.OneInputOPData.PositionMode mode, int px, int py, int cursorX, int cursorY) {
        // Same mapping as sendMouseMove without the zero checks, so every call sends.
        if (mode == GSSDK.OneInputOPData.PositionMode.RELATIVE_MODE) {
            AtKit.sendMouseData2(0, 9, px, py, 0);
        } else {
            AtKit.sendMouseData2(0, 2, cursorX, cursorY, 0);
        }
    }

    private static void sendMouseButton(GSSDK.OneInputOPData.InputOP inputOP, boolean isDown) {
        // Uses the same button values as dispatchOpList: 1, 2 and 4, with 4 for down and 3 for up.
        // Other ops are ignored.
        switch (inputOP) {
            case OP_MOUSE_BUTTON_LEFT: {
                AtKit.sendMouseData2(1, isDown ? 4 : 3, 0, 0, 0);
                break;
            }

            case OP_MOUSE_BUTTON_RIGHT: {
                AtKit.sendMouseData2(2, isDown ? 4 : 3, 0, 0, 0);
                break;
            }

            case OP_MOUSE_BUTTON_MIDDLE: {
                AtKit.sendMouseData2(4, isDown ? 4 : 3, 0, 0, 0);
                break;
            }
        }
    }

    private void reportFirstFrame() {
        // A single firstFrame event with no extra fields, sent once per onFirstFrame call.
        HashMap<String, Object> map = new HashMap<>();
        map.put("event", "firstFrame");
        PriviLioESLogManage.getInstance().send(map);
    }
}
