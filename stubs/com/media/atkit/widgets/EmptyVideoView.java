// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.widgets;

import android.content.Context;
import android.os.Bundle;

import com.media.atkit.IPriviLioVideoView;
import com.media.atkit.beans.Control;
import com.media.atkit.beans.ControlInfo;
import com.media.atkit.beans.ResolutionInfo;
import com.media.atkit.beans.UserInfo;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.ActionLayerListener;
import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.atkit.listeners.IRenderViewBase;
import com.media.atkit.listeners.OnContronListener;
import com.media.atkit.listeners.OnFullKeyboardListener;
import com.media.atkit.listeners.OnGamePadDataListener;
import com.media.atkit.listeners.PriviLioPlayerListener;
import com.media.sdk.KeyboardData;
import com.media.sdk.webrtc.RendererCommon;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.edit.OnKeyboardEditListener;

import java.util.List;

/** The video view before a session starts and after it ends: does nothing, reports nothing. */
public class EmptyVideoView implements IPriviLioVideoView {
    @Override public void cmdToCloud(HMInputOpData opData) { }
    @Override public void startPlay() { }
    @Override public void startPlay(boolean isGame) { }
    @Override public void play(Bundle bundle) { }
    @Override public void calcWindowStreamScale(int width, int height) { }
    @Override public void pauseGame() { }
    @Override public void restartGame(int delayTime) { }
    @Override public void sendChangeKeyBoradData(int key) { }
    @Override public void cmdToCloud2(HMInputOpData inputData) { }
    @Override public void contronPlay(Control control, OnContronListener listener) { }
    @Override public void getPinCode(OnContronListener listener) { }
    @Override public void queryControlUsers(OnContronListener listener) { }
    @Override public void distributeControlPermit(List<ControlInfo> list, OnContronListener listener) { }
    @Override public void release() { }
    @Override public void release(String appName) { }
    @Override public void setFullKeyboardListener(OnFullKeyboardListener listener) { }
    @Override public void setFullKeyboardState(boolean show) { }
    @Override public int getFullKeyboardState() { return -1; }
    @Override public void setFullKeyboardAlphaProgress(float limit, float alpha) { }
    @Override public void setFullKeyboardKeyTextSize(float size) { }
    @Override public void setFullKeyboardCustomButtonText(String label) { }
    @Override public void vibrate(KeyboardData keyboardData) { }
    @Override public void setGamePadDataListener(OnGamePadDataListener listener) { }
    @Override public int enableTalk(boolean enable) { return -1; }
    @Override public void setMouseSensitivity(float value) { }
    @Override public float getMouseSensitivity() { return 0f; }
    @Override public void setTouchMode(TouchMode mode) { }
    @Override public void setTouchMode(int mode) { }
    @Override public TouchMode getTouchMode() { return null; }
    @Override public void showVirtualStick(boolean show) { }
    @Override public void showVirtualStick(boolean show, String handKeyboardScheme) { }
    @Override public void setVirtualKeyboard(String keyboardScheme) { }
    @Override public void showVirtualKeyboard(boolean show, String keyboardScheme) { }
    @Override public void showVirtualKeyboard(boolean show) { }
    @Override public void setAttachContext(Context context) { }
    @Override public void touchMoveOffset(int offsetX, int offsetY) { }
    @Override public void onStart() { }
    @Override public void onRestart(int streamType) { }
    @Override public void onStop() { }
    @Override public void onPause() { }
    @Override public void onResume() { }
    @Override public void onDestroy() { }
    @Override public void setmListener(PriviLioPlayerListener l) { }
    @Override public void setRender() { }
    @Override public void onDisConnect() { }
    @Override public void onSwitchResolution(int index) { }
    @Override public boolean onSwitchResolution(int resolution, ResolutionInfo currentResolution, int horOffset) { return false; }
    @Override public void setUserInfo(UserInfo userInfo) { }
    @Override public void externalInputBlocker(boolean isBlock) { }
    @Override public void setEnableAudio(boolean isEnable) { }
    @Override public void setRenderStretch(boolean enabled) { }
    @Override public void setBundle(Bundle bundle) { }
    @Override public void setAudioMute(boolean isMute) { }
    @Override public void setScalingType(RendererCommon.ScalingType type) { }
    @Override public void frameCapture(FrameCaptureCallback callback) { }
    @Override public void hideKeyboard() { }
    @Override public void setTVCursorVisible(boolean visible) { }
    @Override public boolean isTVCursorVisible() { return false; }
    @Override public boolean isTalkEnabled() { return false; }
    @Override public VideoDelayInfo getClockDiffVideoLatencyInfo() { return null; }
    @Override public void enableTouchFeedback(boolean enable) { }
    @Override public boolean isTouchFeedbackEnabled() { return false; }
    @Override public ActionLayerListener getActionLayer() { return null; }
    @Override public IRenderViewBase getRenderView() { return null; }
    @Override public int setVideoStreamDimensionsForResult(int index) { return -1; }
    @Override public void setVideoStreamDimensions(int index) { }
    @Override public void showTvKeyboard() { }
    @Override public void setVideoResolution(int width, int height) { }
    @Override public void setVideoFps(int streamFps) { }
    @Override public void switchKeyboard(boolean isSwitch) { }
    @Override public void openKeyboardEditor(String baseKeyboardScheme, int version, OnKeyboardEditListener keyEditListener) { }
}
