/*
 * Translates Android touch and physical-mouse input into mouse operations sent through an
 * AbsIjkVideoView, and draws a local cursor image over the render view. touchEvent routes each
 * event by the current TouchMode to one of three handlers. Each handler follows one finger and
 * turns its movement, scaled by sensitivity, into absolute cursor moves via moveCursorBy or
 * relative moves via sendRelMouseEvent, and turns taps or long presses into left-button presses.
 * toContentPoint maps view pixels onto the frame, using the scale derived from setFrameSize and
 * setWebRTCViewSize. For physical mice, an InputManager listener tracks external mouse devices;
 * together with the show-mouse flag, window focus and the capture switch, this decides when
 * pointer capture is requested and whether the system pointer icon is hidden, and captured events
 * arrive in onCapturedPointer. setView must come before any input method, and after release the
 * drawing, capture and icon updates do nothing.
 */
package com.media.atkit.utils;

import static com.media.atkit.proto.GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT;
import static com.media.atkit.proto.GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV;
import static com.media.atkit.proto.GSSDK.OneInputOPData.InputState.OP_STATE_DEFAULT;
import static com.media.atkit.proto.GSSDK.OneInputOPData.InputState.OP_STATE_DOWN;
import static com.media.atkit.proto.GSSDK.OneInputOPData.InputState.OP_STATE_UP;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privilio.gamepad.input.capture.PointerSystemCallGuard;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.beans.FPoint;
import com.media.atkit.beans.X86TouchConfig;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.IRenderViewBase;
import com.media.atkit.listeners.OnCapturedPointerListener;
import com.media.atkit.proto.GSSDK.OneInputOPData.InputOP;
import com.media.atkit.proto.GSSDK.OneInputOPData.PositionMode;
import com.media.atkit.virtual.HmVirtualDeviceManager;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Most state is read and written without locking; only the cursor view reference and the two
 * pending-update flags are guarded by lock, because updateMouse and applyPointerIcon may be
 * reached from threads other than the main one.
 */
public class TouchUtil {

    private static final String TAG = "TouchUtil";

    public static final int MOUSE_OFFSET = 1;
    private final float BASE_SCALE = 1f;
    private Bitmap cursorBitmap;
    /**
     * Delayed left-button press armed on a tracked finger-down. While it is non-null the timer has
     * not fired yet, which the up handlers read as "this was a tap" and answer with a click
     * instead of a release.
     */
    private Runnable mouseDownRunnable;
    private X86TouchConfig touchConfig;
    /**
     * Tri-state flag: only Boolean.TRUE forces absolute moves; null and FALSE behave the same.
     */
    private Boolean forceAbsoluteMode;
    /**
     * Set to true only by the delayed press runnables, and reset to false on each tracked
     * finger-down in the mouse modes, so an up releases the button only if the long press actually
     * fired.
     */
    private boolean leftButtonDown;
    /**
     * Previous position of the active finger, used to compute per-event deltas.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Finger-down position, used for the tap and drag-threshold distance tests.
     */
    private int touchDownX;
    private int touchDownY;
    private long lastTouchTime;
    /**
     * Ratio of frame resolution to the WebRTC view size (1 when they match). Content points are
     * divided by it in toContentPoint and multiplied back before sending, and the cursor bitmap is
     * shrunk by it when drawn.
     */
    private float scale = BASE_SCALE;
    /**
     * Multiplier for finger and mouse deltas, kept within 0..6 by setSensitivity.
     */
    private float sensitivity = 3.0f;
    /**
     * Frame size in remote pixels; relative positions are clamped to 0..resolution on each axis.
     */
    private float resolutionX = 1920f;
    private float resolutionY = 1080f;
    private int webRtcWidth = 1920;
    private int webRtcHeight = 1080;
    /**
     * Cursor image offset, already multiplied by scale in updateCursorOffset. It is subtracted
     * when placing the cursor image and added to absolute coordinates in sendMouseMove.
     */
    float offsetX = 0f;
    float offsetY = 0f;
    /**
     * Position mode of the latest move; sendLeftButton reuses it so a button event carries the
     * same kind of position as the move before it.
     */
    protected PositionMode lastPositionMode = PositionMode.ABSOLUTE_MODE;
    /**
     * Accumulated position for the sendMouseMove path only, kept apart from virtualCursorPosition,
     * which the touch and captured-pointer paths use.
     */
    private final Point relativePosition = new Point();
    private final Point absolutePosition = new Point();
    /**
     * Coordinates of the previous sendMouseMove call. They start at 0, so the first call's delta
     * is the whole coordinate.
     */
    private int lastRawX = 0;
    private int lastRawY = 0;
    private boolean pointerCaptureEnabled = true;
    /**
     * systemPointerHidden is the caller's request; systemPointerHiddenWanted is the effective
     * state computed by updateSystemPointerHidden.
     */
    private boolean systemPointerHidden;
    private boolean systemPointerHiddenWanted;
    private boolean hasExternalMouse;
    private boolean windowFocused;
    private boolean released;
    /**
     * Hidden state last applied successfully to the view's pointer icon. Null means nothing has
     * been applied yet, which forces applyPointerIcon to set the icon again.
     */
    private Boolean appliedPointerIcon;
    /**
     * Whether the captured-pointer listener is set on the current view; setView clears it so a new
     * view gets the listener.
     */
    private boolean listenerRegistered;
    /**
     * Coalescing flags guarded by lock: while one is true, a post is already queued and further
     * requests are dropped.
     */
    private boolean cursorUpdatePending;
    private boolean pointerIconUpdatePending;
    private OnCapturedPointerListener capturedPointerListener;
    private AbsIjkVideoView videoView;
    private ImageView cursorImageView;
    private InputManager inputManager;
    private final Object lock = new Object();
    /**
     * Runnables are held in fields so that removeCallbacks in release and
     * updatePointerCaptureState removes the very instances that were posted.
     */
    private final Runnable updatePointerIconRunnable = this::runPointerIconUpdate;
    private final Runnable requestCaptureRunnable = this::requestPointerCapture;
    private final Runnable drawCursorRunnable = this::drawCursor;
    /**
     * Device ids of non-virtual mice. Its emptiness drives hasExternalMouse.
     */
    private final Set<Integer> externalMouseIds = new HashSet<>();
    /**
     * Every device add, change or removal triggers a full rescan rather than editing the set by
     * id.
     */
    private final InputManager.InputDeviceListener inputDeviceListener =
            new InputManager.InputDeviceListener() {
        @Override
        public void onInputDeviceAdded(int deviceId) {
            refreshMouseDevices();
        }

        @Override
        public void onInputDeviceChanged(int deviceId) {
            refreshMouseDevices();
        }

        @Override
        public void onInputDeviceRemoved(int deviceId) {
            refreshMouseDevices();
        }
    };
    /**
     * Main-thread handler: the long-press timers and the input device callbacks run on the main
     * looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TouchMode mouseMode = TouchMode.TOUCH_MODE_SCREEN;
    /**
     * Id of the single finger being followed in the non-multi-touch modes; INVALID_POINTER_ID
     * means none.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private boolean isShowMouse = false;
    /**
     * Local cursor position in the render view's parent coordinates (the render view's left and
     * top are added in). drawCursor places the image here, and clampCursorToView keeps it within
     * the view's bounds.
     */
    private Point cursorPosition = new Point();
    /**
     * Remote cursor position accumulated from scaled deltas; it is sent as the relative coordinate
     * pair.
     */
    private final Point virtualCursorPosition = new Point();
    private final Point lastSentPosition = new Point();
    /**
     * Finger whose down landed outside the render view. Its moves are skipped until its own up
     * clears the id.
     */
    private int ignoredPointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * Returns a new two-element array on each call, so callers can't change the stored resolution
     * through it.
     */
    public float[] getResolution() {
        return new float[]{resolutionX, resolutionY};
    }

    public X86TouchConfig getConfig() {
        return touchConfig;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Starts with a default config so touchConfig is never null; setConfig also ignores null for
     * the same reason.
     */
    public TouchUtil() {
        touchConfig = new X86TouchConfig();
    }

    /**
     * Binds a view and resets per-view state. Clearing appliedPointerIcon and listenerRegistered
     * makes the icon and the captured-pointer listener apply to the new view. The device listener
     * is registered only while inputManager is null, so it is registered once until release clears
     * it.
     */
    public void setView(AbsIjkVideoView videoView) {
        this.videoView = videoView;
        released = false;
        windowFocused = videoView.hasWindowFocus();
        listenerRegistered = false;
        appliedPointerIcon = null;
        registerInputDeviceListener();
        updatePointerCapture(isShowMouse);
    }

    public void setConfig(X86TouchConfig config) {
        if (config != null) {
            this.touchConfig = config;
        }
    }

    public void setOnCapturedPointerListener(OnCapturedPointerListener listener) {
        capturedPointerListener = listener;
    }

    /**
     * Regaining focus schedules a capture request 500 ms later; losing focus releases capture if
     * the view holds it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
        updatePointerCaptureState(hasFocus);
    }

    /**
     * When the value is unchanged but false, capture state is still re-checked so any held capture
     * is released. A real change recomputes the pointer icon and updates capture without the 500
     * ms delay.
     */
    public void setPointerCaptureEnabled(boolean enabled) {
        if (pointerCaptureEnabled == enabled) {
            if (!enabled) {
                updatePointerCaptureState(false);
            }
            return;
        }
        pointerCaptureEnabled = enabled;
        updateSystemPointerHidden();
        updatePointerCaptureState(false);
    }

    public void setSystemPointerHidden(boolean hidden) {
        systemPointerHidden = hidden;
        updateSystemPointerHidden();
    }

    /**
     * Only adds ids and never removes them; removals come from refreshMouseDevices. For example,
     * with the set empty, the first event from a non-virtual mouse adds its id, hasExternalMouse
     * goes from false to true, and the pointer icon is recomputed.
     */
    public void onExternalMouseEvent(MotionEvent event) {
        if (event == null || (event.getSource() & InputDevice.SOURCE_MOUSE) != InputDevice.SOURCE_MOUSE) {
            return;
        }
        if (isExternalMouse(event.getDevice())) {
            externalMouseIds.add(event.getDeviceId());
        }
        // Computed before hasExternalMouse is overwritten, so it compares the old flag with the
        // new set state.
        boolean changed = hasExternalMouse != !externalMouseIds.isEmpty();
        hasExternalMouse = !externalMouseIds.isEmpty();
        if (changed) {
            updateSystemPointerHidden();
        }
    }

    /**
     * Clearing the applied state defeats applyPointerIcon's equality check, so the icon is set
     * again even if nothing changed.
     */
    public void refreshSystemPointerIcon() {
        appliedPointerIcon = null;
        applyPointerIcon();
    }

    /**
     * Every path returns false, so the touch event is never reported as consumed and other
     * handlers still see it. The slide modes are handled wholly by their own methods, and
     * TOUCH_MODE_NONE drops input.
     */
    public boolean touchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Masks off the pointer-index bits so ACTION_POINTER_DOWN and ACTION_POINTER_UP compare
        // correctly.
        final int actionCode = action & 255;
        if (mouseMode == TouchMode.TOUCH_MODE_NONE) {
            // do not send mouse data
            return false;
        }
        if (mouseMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
            return touchScreenSlideMode(event);
        }
        if (mouseMode == TouchMode.TOUCH_MODE_MOUSE_SLIDE) {
            return touchMouseSlideMode(event);
        }
        final int actionPointerIndex = event.getActionIndex();
        final int actionPointerId = event.getPointerId(actionPointerIndex);
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // In multi-touch mode each new finger is forwarded on its own, with no
                // single-pointer tracking.
                if (mouseMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                    sendTouchEvent(InputOP.OP_TOUCH_POINT,
                            (int) event.getX(actionPointerIndex),
                            (int) event.getY(actionPointerIndex),
                            actionPointerId, event.getPointerCount(), true);
                    break;
                }

                // A second finger is ignored while another finger is being followed.
                if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    // only take one pointer
                    return false;
                }
                // record start pos
                touchDownX = lastTouchX = (int) event.getX(actionPointerIndex);
                touchDownY = lastTouchY = (int) event.getY(actionPointerIndex);

                lastTouchTime = SystemClock.uptimeMillis();
                cancelMouseDownRunnable();
                // A down outside the render view is marked as ignored instead of becoming active,
                // so its later moves and up are skipped.
                if(!isPositionInView(touchDownX, touchDownY)) {
                    ignoredPointerId = actionPointerId;
                    return false;
                }
                activePointerId = actionPointerId;

                // With the cursor shown in screen mode, the cursor jumps to the finger. bMoseData
                // true makes the touch point the absolute target. The calling thread then pauses 5
                // ms before the left button is pressed.
                if (mouseMode == TouchMode.TOUCH_MODE_SCREEN && isShowMouse) {
                    moveCursorBy(touchDownX, touchDownY, 0, 0, true, false);

                    try {
                        Thread.sleep(5L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sendLeftButton(true);
                } else if (mouseMode == TouchMode.TOUCH_MODE_MOUSE ||
                        mouseMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
                    leftButtonDown = false;
                    mouseDownRunnable = () -> pressLeftButtonForSlide();
                    handler.postDelayed(mouseDownRunnable, 500);
                }

                break;
            // Each pointer in the event is checked; in the single-pointer modes, only the active,
            // non-ignored one moves the cursor.
            case MotionEvent.ACTION_MOVE: {
                final int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    final int x = (int) event.getX(i);
                    final int y = (int) event.getY(i);
                    int pointerId = event.getPointerId(i);

                    if (mouseMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                        sendTouchEvent(InputOP.OP_TOUCH_MOVE, x, y, i, pointerId,
                                i == event.getPointerCount() - 1);
                    } else {
                        if (pointerId != activePointerId) {
                            continue;
                        }

                        if(ignoredPointerId == pointerId) {
                            continue;
                        }

                        // move cursor
                        final int dx = x - lastTouchX;
                        final int dy = y - lastTouchY;
                        if ((mouseMode == TouchMode.TOUCH_MODE_MOUSE ||
                                mouseMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) &&
                                mouseDownRunnable != null) {
                            // Moving more than 5 px from the down point (6 px or more) cancels the
                            // pending long press, so a drag never turns into a button press.
                            if (Math.abs(x - touchDownX) > 5 || Math.abs(y - touchDownY) > 5) {
                                cancelMouseDownRunnable();
                            }
                        }
                        // Mouse mode moves the cursor from its current spot by the scaled delta,
                        // like a touchpad; screen mode puts it at the finger. For example, with
                        // sensitivity 3 in mouse mode, a 4 px finger move shifts the cursor 12 px.
                        // With no cursor shown and no forced absolute mode, a relative event is
                        // sent instead.
                        if (isShowMouse || Boolean.TRUE.equals(forceAbsoluteMode)) {
                            if (mouseMode == TouchMode.TOUCH_MODE_MOUSE) {
                                moveCursorBy(cursorPosition.x, cursorPosition.y, dx, dy,false, false);
                            } else {
                                moveCursorBy(x, y, dx, dy,true, false);
                            }
                        } else {
                            sendRelMouseEvent(x - lastTouchX, y - lastTouchY, false);
                        }
                        // Updated after every handled move, so the next delta is measured from
                        // this event.
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                }
                break;
            }
            // An up for the ignored finger only clears the mark. An up for any finger other than
            // the active one is dropped, so the followed finger stays tracked.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                final int x = (int) event.getX(actionPointerIndex);
                final int y = (int) event.getY(actionPointerIndex);
                if (actionPointerId == ignoredPointerId) {
                    ignoredPointerId = MotionEvent.INVALID_POINTER_ID;
                    return false;
                }
                if (actionPointerId != activePointerId) {
                    return false;
                }

                activePointerId = MotionEvent.INVALID_POINTER_ID;
                ignoredPointerId = MotionEvent.INVALID_POINTER_ID;

                // Screen mode with the cursor shown releases the button pressed at down. With the
                // cursor hidden, a tap counts only if it is under 200 ms and under 5 px on both
                // axes. For example, an up 150 ms after down and 3 px away clicks, while one at
                // 250 ms sends nothing.
                if (mouseMode == TouchMode.TOUCH_MODE_SCREEN) {
                    if (isShowMouse) {
                        sendLeftButton(false);
                    } else if (SystemClock.uptimeMillis() - lastTouchTime < 200 &&
                            Math.abs(x - touchDownX) < 5 && Math.abs(y - touchDownY) < 5) {
                        // short and no move
                        sendDelayedLeftClick();
                    }
                } else if (mouseMode == TouchMode.TOUCH_MODE_MOUSE) {
                    if (mouseDownRunnable != null) {
                        cancelMouseDownRunnable();
                        sendDelayedLeftClick();
                    } else if (leftButtonDown) {
                        sendLeftButton(false);
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * With bMoseData false, deltas are multiplied by sensitivity; the compound assignment
     * truncates back to int (3 × 2.5 gives 7). The position is recorded as last sent before it is
     * clamped to 0..resolution, and the clamped position goes to sendMouse.
     */
    public void sendRelMouseEvent(int dx, int dy, boolean bMoseData) {
        if (!bMoseData) {
            dx *= sensitivity;
            dy *= sensitivity;
        }
        virtualCursorPosition.x += dx;
        virtualCursorPosition.y += dy;
        setLastSentPosition(virtualCursorPosition.x, virtualCursorPosition.y);
        lastPositionMode = PositionMode.RELATIVE_MODE;
        virtualCursorPosition.x = (int) Math.max(0, Math.min(virtualCursorPosition.x, resolutionX));
        virtualCursorPosition.y = (int) Math.max(0, Math.min(virtualCursorPosition.y, resolutionY));
        videoView.sendMouse(virtualCursorPosition.x, virtualCursorPosition.y, virtualCursorPosition.x, virtualCursorPosition.y,
                dx, dy, lastPositionMode, OP_MOUSE_MOV, OP_STATE_DEFAULT);
    }

    public void sendLMouseClick(boolean Down) {
        sendLeftButton(Down);
    }

    /**
     * Maps the changed button to a mouse op. It returns false for other buttons and for actions
     * other than press or release, so the caller can treat the event as unhandled; true means it
     * was sent.
     */
    public boolean sendMouseButtonEvent(MotionEvent event) {
        int curAction = event.getAction();
        InputOP curIput;
        switch (event.getActionButton()) {
            case MotionEvent.BUTTON_PRIMARY:
                curIput = InputOP.OP_MOUSE_BUTTON_LEFT;
                break;
            case MotionEvent.BUTTON_TERTIARY:
                curIput = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                break;
            case MotionEvent.BUTTON_SECONDARY:
                curIput = InputOP.OP_MOUSE_BUTTON_RIGHT;
                break;
            default:
                return false;
        }
        boolean isDown = false;
        if (curAction == MotionEvent.ACTION_BUTTON_PRESS) {
            isDown = true;
        } else if (curAction != MotionEvent.ACTION_BUTTON_RELEASE) {
            return false;
        }
        videoView.sendMouseEvent(isDown, curIput);
        return true;
    }

    /**
     * Uses the first pointer only. The absolute position is the content point multiplied back by
     * scale. The relative position accumulates sensitivity-scaled deltas from the previous call
     * and is clamped only in relative mode. Both are sent, and the local cursor is clamped and
     * redrawn afterwards.
     */
    public void sendMouseMove(MotionEvent event) {
        int x = (int) event.getX(0);
        int y = (int) event.getY(0);
        // move cursor
        FPoint point = toContentPoint(x, y);
        absolutePosition.x = (int) (point.x * scale);
        absolutePosition.y = (int) (point.y * scale);
        int dx = x - lastRawX;
        int dy = y - lastRawY;
        dx *= sensitivity;
        dy *= sensitivity;
        relativePosition.x += dx;
        relativePosition.y += dy;
        if (Boolean.TRUE.equals(forceAbsoluteMode) || isShowMouse) {
            lastPositionMode = PositionMode.ABSOLUTE_MODE;
            videoView.sendMouse(relativePosition.x, relativePosition.y,
                    (int) (absolutePosition.x + offsetX), (int) (absolutePosition.y + offsetY),
                    lastPositionMode, OP_MOUSE_MOV, OP_STATE_DOWN);

        } else {
            lastPositionMode = PositionMode.RELATIVE_MODE;
            relativePosition.x = (int) Math.max(0, Math.min(relativePosition.x, resolutionX));
            relativePosition.y = (int) Math.max(0, Math.min(relativePosition.y, resolutionY));
            videoView.sendMouse(relativePosition.x, relativePosition.y, relativePosition.x, relativePosition.y,
                    dx, dy, lastPositionMode, OP_MOUSE_MOV, OP_STATE_DEFAULT);
        }
        clampCursorToView();
        updateMouse();
        lastRawX = x;
        lastRawY = y;
    }

    /**
     * Same choice as a touch move: move the shown or forced-absolute cursor by the scaled offset,
     * otherwise send a relative move.
     */
    public void touchMoveOffset(int dx, int dy) {
        if (isShowMouse || Boolean.TRUE.equals(forceAbsoluteMode)) {
            moveCursorBy(cursorPosition.x, cursorPosition.y, dx, dy,false, false);
        } else {
            sendRelMouseEvent(dx, dy, false);
        }
    }

    /**
     * Unchanged sizes return early. Otherwise scale becomes the larger of the two frame-to-view
     * ratios; for example, 3840×2160 over a 1920×1080 view gives 2. The view size is never zero
     * once set, because setWebRTCViewSize refuses zeros.
     */
    public void setFrameSize(float width, float height) {
        if (resolutionX == width && resolutionY == height)
            return;
        LogUtils.i("TouchUtil setFrameSize resolutionX: " + width + ". resolutionY: " + height);
        resolutionX = width;
        resolutionY = height;
        if (webRtcWidth != 0 && webRtcHeight != 0) {
            float scale = Math.max(resolutionX / webRtcWidth, resolutionY / webRtcHeight);
            setScale(scale);
        }
    }


    /**
     * Toggling the cursor redraws it and re-evaluates pointer capture, since a shown cursor is one
     * of the conditions that allows capture.
     */
    public void setIsShowMouse(boolean isShow) {
        if (isShowMouse == isShow)
            return;
        isShowMouse = isShow;
        updateMouse();
        updatePointerCapture(isShowMouse);
        LogUtils.i("TouchUtil isShowMouse: " + isShowMouse);
    }

    /**
     * Zero dimensions are ignored. The larger ratio wins: a 1920×1080 frame in a 1280×800 view
     * gives 1.5 and 1.35, so scale is 1.5.
     */
    public void setWebRTCViewSize(int width, int height) {
        if (webRtcWidth == width && webRtcHeight == height)
            return;
        if (width == 0 || height == 0) return;
        webRtcWidth = width;
        webRtcHeight = height;
        float scaleX = (float) resolutionX / webRtcWidth;
        float scaleY = (float) resolutionY / webRtcHeight;
        LogUtils.i("setWebRTCViewSize viewWidth: " + width + " viewHeight: "
                + height + " resolutionX: " + resolutionX + " resolutionY: " + resolutionY);
        setScale(Math.max(scaleX, scaleY));
    }

    /**
     * Converts a frame point to view coordinates by dividing by scale and adding the render view's
     * position. For example, scale 2, point (800,400) and a view at (0,100) put the cursor at
     * (400,300). Nothing happens if there is no render view.
     */
    public void setInitPoint(Point point) {
        int x = (int) (point.x / scale);
        int y = (int) (point.y / scale);
        View renderView = getRenderView();
        if (renderView == null) {
            return;
        }
        int left = (int) renderView.getX();
        int top = (int) renderView.getY();
        cursorPosition = new Point(x + left, y + top);
        updateMouse();
    }

    /**
     * Equal values return early. The cursor image size follows the new scale only on the next
     * draw.
     */
    public void setScale(float scale) {
        if (scale == this.scale) {
            return;
        }
        this.scale = scale;
        LogUtils.i("TouchUtil scale: " + scale);
        Log.touchScale(scale);
    }

    /**
     * Null is ignored. Switching modes leaves the active finger and any pending timer as they are.
     */
    public void setMouseMode(TouchMode touchMode) {
        if (touchMode == null) return;
        LogUtils.d("change mouseMode: from " + this.mouseMode + " to " + touchMode);
        this.mouseMode = touchMode;
    }

    /**
     * Ignored while the cursor is shown, so an external position update can't move a visible
     * cursor.
     */
    public void updateLocalPos(float x, float y) {
        if (isShowMouse) {
            return;
        }

        View renderView = getRenderView();
        if (renderView == null) {
            return;
        }

        this.cursorPosition.x = (int) renderView.getLeft() + (int) x;
        this.cursorPosition.y = (int) renderView.getTop() + (int) y;
    }

    /**
     * The offset is multiplied by the scale at call time and is not rescaled when scale later
     * changes; offset 10 at scale 1.5 is stored as 15.
     */
    public void updateCursorOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX * this.scale;
        this.offsetY = offsetY * this.scale;
        updateMouse();
    }

    /**
     * Screen-slide mode only moves the cursor and never presses buttons. It follows one finger,
     * and it clears an ignored id on up although it never sets one.
     */
    private boolean touchScreenSlideMode(MotionEvent event) {
        final int actionCode = event.getAction() & 0xff;
        final int actionPointerId = event.getPointerId(event.getActionIndex());
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only track the first available finger if there are multiple touch points present
                if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    return false;
                }
                // record start pos
                touchDownX = (int) event.getX(event.getActionIndex());
                touchDownY = (int) event.getY(event.getActionIndex());
                lastTouchX = touchDownX;
                lastTouchY = touchDownY;
                activePointerId = actionPointerId;
                break;
            case MotionEvent.ACTION_MOVE: {
                final int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    final int x = (int) event.getX(i);
                    final int y = (int) event.getY(i);

                    // Pointer ids for which HmVirtualDeviceManager.isUsePointID returns true are
                    // skipped, as is every finger except the active one.
                    int pointerId = event.getPointerId(i);
                    if (HmVirtualDeviceManager.get().isUsePointID(pointerId) ||
                            pointerId != activePointerId) {
                        continue;
                    }

                    if(ignoredPointerId == pointerId) {
                        continue;
                    }
                    // move cursor
                    final int dx = x - lastTouchX;
                    final int dy = y - lastTouchY;
                    if (isShowMouse) {
                        moveCursorBy(cursorPosition.x, cursorPosition.y, dx, dy, false, false);
                    } else {
                        sendRelMouseEvent(dx, dy, false);
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                    // Returns once the active finger is handled, since only one finger is
                    // followed.
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Only track the first available finger if there are multiple touch points present
                if (actionPointerId != activePointerId) {
                    if (actionPointerId == ignoredPointerId) {
                        ignoredPointerId = MotionEvent.INVALID_POINTER_ID;
                    }
                    return false;
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                ignoredPointerId = MotionEvent.INVALID_POINTER_ID;

                break;
            }
        }
        return false;
    }

    /**
     * Mouse-slide mode works like a touchpad. A finger held for touchConfig.mouseSlideTouchTime
     * presses the left button, and the cursor stays still until the finger leaves
     * touchConfig.mouseSlideOffset while that timer is pending.
     */
    private boolean touchMouseSlideMode(MotionEvent event) {
        final int actionCode = event.getAction() & 0xff;
        int actionPointerId = event.getPointerId(event.getActionIndex());
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only track the first available finger if there are multiple touch points present
                if (HmVirtualDeviceManager.get().isUsePointID(actionPointerId) ||
                        activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    return false;
                }
                // record start pos
                lastTouchX = touchDownX = (int) event.getX(event.getActionIndex());
                lastTouchY = touchDownY = (int) event.getY(event.getActionIndex());
                lastTouchTime = SystemClock.uptimeMillis();
                cancelMouseDownRunnable();

                if (!isPositionInView(touchDownX, touchDownY)) {
                    ignoredPointerId = actionPointerId;
                    return false;
                }

                activePointerId = actionPointerId;
                leftButtonDown = false;
                mouseDownRunnable = () -> pressLeftButton();
                handler.postDelayed(mouseDownRunnable, touchConfig.mouseSlideTouchTime);
                break;
            case MotionEvent.ACTION_MOVE: {
                final int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    final int x = (int) event.getX(i);
                    final int y = (int) event.getY(i);
                    int pointerId = event.getPointerId(i);
                    if (pointerId != activePointerId) {
                        continue;
                    } else if (ignoredPointerId == pointerId) {
                        continue;
                    }

                    // move cursor
                    final int dx = x - lastTouchX;
                    final int dy = y - lastTouchY;
                    final int mDx = Math.abs(x - touchDownX);
                    final int mDy = Math.abs(y - touchDownY);
                    if (mouseDownRunnable != null) {
                        // start moving only once the finger has left the slide offset
                        if (mDx >= touchConfig.mouseSlideOffset || mDy >= touchConfig.mouseSlideOffset) {
                            cancelMouseDownRunnable();
                            moveCursorBy(cursorPosition.x, cursorPosition.y, dx, dy,false, false);
                        }
                    } else {
                        moveCursorBy(cursorPosition.x, cursorPosition.y, dx, dy,false, false);
                    }
                    lastTouchX = x;
                    lastTouchY = y;

                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                final int x = (int) event.getX(event.getActionIndex());
                final int y = (int) event.getY(event.getActionIndex());
                if (actionPointerId != activePointerId) {
                    if(actionPointerId == ignoredPointerId) {
                        ignoredPointerId = MotionEvent.INVALID_POINTER_ID;
                    }
                    return false;
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                ignoredPointerId = MotionEvent.INVALID_POINTER_ID;

                // If movement already cancelled the timer and no press fired, neither branch sends
                // anything on up.
                final int mDx = x - touchDownX;
                final int mDy = y - touchDownY;
                // An up within mouseSlideOffset of the down point with the timer still pending
                // sends a click; one that held long enough to press releases the button.
                if (Math.abs(mDx) < touchConfig.mouseSlideOffset &&
                        Math.abs(mDy) < touchConfig.mouseSlideOffset) {
                    // inside

                    if (mouseDownRunnable != null) {
                        cancelMouseDownRunnable();
                        LogUtils.d("mouse slide mode: cancel timer and send click");
                        sendDelayedLeftClick();
                    } else if (leftButtonDown) {
                        sendLeftButton(false);
                    }

                } else {
                    // not inside

                    if (mouseDownRunnable != null) {
                        cancelMouseDownRunnable();
                        sendDelayedLeftClick();
                    } else if (leftButtonDown) {
                        sendLeftButton(false);
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Multi-touch forwarding is not implemented; only logs the mapped point.
     *
     * @param touchMotionEvent Touch event information
     * @param x x-coordinate
     * @param y y-coordinate
     */
    private void sendTouchEvent(InputOP touchMotionEvent, int x, int y, int pointerId,
                                int pointerCount, boolean lastPointer) {
        FPoint point = toContentPoint(x, y);
        LogUtils.w(TAG, "sendTouchEvent is not fully implemented. Touch data was not sent to the cloud. Point: " + point.x + "," + point.y);
    }

    /**
     * Moves the local cursor and sends an absolute move. Unless forceNoActive is set, deltas are
     * multiplied by sensitivity. With bMoseData true the given point is the target; otherwise the
     * delta is added to it. For example, with sensitivity 3, (100,100) and dx 2 become (106,100).
     * The content point times scale is sent, so content (50,40) at scale 1.5 goes out as (75,60).
     */
    private void moveCursorBy(int virtualX, int virtualY, int dx, int dy, boolean bMoseData, boolean forceNoActive) {
        if (!forceNoActive) {
            dx *= sensitivity;
            dy *= sensitivity;
        }
        // with bMoseData the given position is already absolute
        if (!bMoseData) {
            virtualX += dx;
            virtualY += dy;
        }

        FPoint point = toContentPoint(virtualX, virtualY);
        // The local cursor takes the unclamped point; clampCursorToView runs only after sending,
        // so the sent position may lie outside the view while the drawn cursor is held at its
        // edge.
        cursorPosition.x = virtualX;
        cursorPosition.y = virtualY;

        // The remote relative position accumulates the scaled delta even in absolute mode.
        virtualCursorPosition.x += dx;
        virtualCursorPosition.y += dy;
        setLastSentPosition((int) (point.x * scale), (int) (point.y * scale));
        lastPositionMode = PositionMode.ABSOLUTE_MODE;
        videoView.sendMouse(virtualCursorPosition.x, virtualCursorPosition.y,
                lastSentPosition.x, lastSentPosition.y,
                dx, dy, lastPositionMode, OP_MOUSE_MOV, OP_STATE_DEFAULT);
        clampCursorToView();
        updateMouse();
    }

    private void setLastSentPosition(int newLastX, int newLastY) {
        lastSentPosition.x = newLastX;
        lastSentPosition.y = newLastY;
    }

    /**
     * Send a mouse (touch) press or release event to the box or cloud.
     *
     * @param mouseDown If true, you are sending a mouse press event. If false,
     *                  you are sending a mouse release event.
     */
    private void sendLeftButton(boolean mouseDown) {
        // In screen mode with the cursor shown, the button is sent with the last positions and
        // mode, so it lands where the cursor was moved. Every other case uses the view's plain
        // left-click call.
        if (mouseMode == TouchMode.TOUCH_MODE_SCREEN && this.isShowMouse) {
            if (mouseDown) {
                videoView.sendMouse(virtualCursorPosition.x, virtualCursorPosition.y,
                        lastSentPosition.x, lastSentPosition.y,
                        lastPositionMode, OP_MOUSE_BUTTON_LEFT, OP_STATE_DOWN);
            } else {
                videoView.sendMouse(virtualCursorPosition.x, virtualCursorPosition.y,
                        lastSentPosition.x, lastSentPosition.y,
                        lastPositionMode, OP_MOUSE_BUTTON_LEFT, OP_STATE_UP);
            }
        } else {
            videoView.sendLMouseClick(mouseDown);
        }
    }

    private void releaseLeftButton() {
        sendLeftButton(false);
    }

    /**
     * Presses at once and releases 300 ms later on the view's queue. The runnable reads the field
     * when it runs, so no release is sent if release has cleared the view in the meantime.
     */
    private void sendDelayedLeftClick() {
        sendLeftButton(true);
        videoView.postDelayed(() -> {
            if (videoView != null) {
                releaseLeftButton();
            }
        }, 300);
    }

    /**
     * Timer action for mouse-slide mode; setting leftButtonDown tells the up handler to release.
     */
    private void pressLeftButton() {
        sendLeftButton(true);
        leftButtonDown = true;
    }

    /**
     * Same action, armed by the 500 ms timer in mouse mode.
     */
    private void pressLeftButtonForSlide() {
        sendLeftButton(true);
        leftButtonDown = true;
    }

    /**
     * May be called from any thread. Under lock it stores the latest cursor view and posts
     * drawCursor on the next animation frame only if no draw is already queued, so several calls
     * before a frame produce a single draw.
     */
    public void updateMouse() {
        if (released || videoView == null)
            return;

        final ImageView mouseTexture = videoView.getCursorImageView();
        if (mouseTexture == null) {
            return;
        }
        synchronized (lock) {
            cursorImageView = mouseTexture;
            if (cursorUpdatePending) {
                return;
            }
            cursorUpdatePending = true;
        }
        mouseTexture.postOnAnimation(drawCursorRunnable);
    }

    /**
     * Clears the pending flag first, so calls made during this draw queue another one. Fields are
     * copied to locals once so the view updates use one consistent set of values.
     */
    private void drawCursor() {
        ImageView mouseTexture;
        synchronized (lock) {
            cursorUpdatePending = false;
            mouseTexture = cursorImageView;
        }
        if (released || mouseTexture == null || videoView == null) {
            return;
        }

        final boolean snapshotShow = isShowMouse;
        final Bitmap snapshotBitmap = cursorBitmap;
        final int snapshotCursorX = cursorPosition.x;
        final int snapshotCursorY = cursorPosition.y;
        final float snapshotOffsetX = offsetX;
        final float snapshotOffsetY = offsetY;
        final float snapshotScale = scale;
        if (snapshotShow) {
            mouseTexture.setVisibility(View.VISIBLE);
            if (snapshotBitmap != null) {
                mouseTexture.setImageBitmap(snapshotBitmap);
                int bmpWidth = snapshotBitmap.getWidth();
                int bmpHeight = snapshotBitmap.getHeight();
                ViewGroup.LayoutParams params = mouseTexture.getLayoutParams();
                if (params != null && bmpWidth > 0 && bmpHeight > 0 && snapshotScale > 0f) {
                    // The bitmap is shrunk by scale so the cursor keeps its size in frame pixels:
                    // a 32 px bitmap at scale 2 is laid out at 16 px, never below 1.
                    params.width = Math.max(1, (int) (bmpWidth / snapshotScale));
                    params.height = Math.max(1, (int) (bmpHeight / snapshotScale));
                    mouseTexture.setLayoutParams(params);
                }
            }
        } else {
            mouseTexture.setVisibility(View.GONE);
        }
        // Position is updated even when the cursor is hidden, so it reappears in the right place.
        mouseTexture.setX(snapshotCursorX - snapshotOffsetX);
        mouseTexture.setY(snapshotCursorY - snapshotOffsetY);
    }

    public void setForceAbsoluteMode(Boolean forceAbsoluteMode) {
        this.forceAbsoluteMode = forceAbsoluteMode;
        LogUtils.i("TouchUtil setForceAbsoluteMode: " + forceAbsoluteMode);
    }

    public Boolean getForceAbsoluteMode() {
        return forceAbsoluteMode;
    }

    /**
     * Values outside 0..6 are clamped to the nearest bound; the new value is stored and logged
     * only when it differs.
     */
    public void setSensitivity(float sensitivity) {
        if (sensitivity < 0) {
            sensitivity = 0;
        }
        if (sensitivity > 6) {
            sensitivity = 6;
        }
        if (this.sensitivity != sensitivity) {
            this.sensitivity = sensitivity;
            Log.mouseSensitivity(sensitivity);
        }
    }

    /**
     * Nulling the field matters as much as removing the callback: the up handlers read null as "no
     * tap pending".
     */
    private void cancelMouseDownRunnable() {
        if (mouseDownRunnable != null) {
            LogUtils.d("Cancelling the mouse down runnable.");
            handler.removeCallbacks(mouseDownRunnable);
            mouseDownRunnable = null;
        }
    }

    /**
     * Clamps inclusively, so the cursor can sit exactly on the right or bottom edge (left +
     * width).
     */
    private void clampCursorToView() {
        View renderView = getRenderView();
        if (renderView == null) {
            LogUtils.d("checkCursorPosition renderView  == null");
            return;
        }

        int width = renderView.getWidth();
        int height = renderView.getHeight();

        int left = renderView.getLeft();
        int top = renderView.getTop();

        if (cursorPosition.x <= left) {
            cursorPosition.x = left;
        } else if (cursorPosition.x >= left + width) {
            cursorPosition.x = left + width;
        }

        if (cursorPosition.y <= top) {
            cursorPosition.y = top;
        } else if (cursorPosition.y >= top + height) {
            cursorPosition.y = top + height;
        }
    }

    /**
     * Without a render view the point is returned unchanged. Otherwise the frame is fitted by the
     * larger ratio, so it covers the view and is centred. For example, a 1280×720 view at (0,0)
     * with a 1920×1080 frame gives fitScale 0.667 and zero offsets; touch (640,360) maps to
     * (960,540), which at scale 1.5 becomes (640,360).
     */
    private FPoint toContentPoint(int x, int y) {
        FPoint fPoint = new FPoint();
        View renderView = getRenderView();
        if (renderView == null) {
            fPoint.x = x;
            fPoint.y = y;
            return fPoint;
        }
        float contentX = x;
        float contentY = y;
        float viewWidth = renderView.getMeasuredWidth();
        float viewHeight = renderView.getMeasuredHeight();
        float viewX = renderView.getX();
        float viewY = renderView.getY();
        float actualScale = scale;
        if (actualScale == 0f) {
            actualScale = 1f;
        }
        if (viewWidth > 0f && viewHeight > 0f && resolutionX > 0f && resolutionY > 0f) {
            float fitScale = Math.max(viewWidth / resolutionX, viewHeight / resolutionY);
            float contentWidth = resolutionX * fitScale;
            float contentHeight = resolutionY * fitScale;
            float contentOffsetX = (viewWidth - contentWidth) / 2f;
            float contentOffsetY = (viewHeight - contentHeight) / 2f;
            fPoint.x = ((contentX - viewX) - contentOffsetX) / fitScale / actualScale;
            fPoint.y = ((contentY - viewY) - contentOffsetY) / fitScale / actualScale;
            return fPoint;
        }

        // Used only when the view is unmeasured or the resolution is zero.
        fPoint.x = ViewUtils.getLandscapeX(renderView, contentX, contentY) * viewWidth;
        fPoint.y = ViewUtils.getLandscapeY(renderView, contentX, contentY) * viewHeight;
        return fPoint;
    }

    /**
     * Returns null after release or when no view or render view is present; callers treat null as
     * "skip".
     */
    private View getRenderView() {
        View renderView = null;
        if (!released && videoView != null) {
            IRenderViewBase renderViewBase = videoView.getRenderView();
            if (renderViewBase != null) {
                renderView = renderViewBase.getView();
            }
        }
        return renderView;
    }

    /**
     * Bounds are inclusive; left and top come from getX and getY, right and bottom from the layout
     * edges. With no render view it returns false, so the touch is ignored.
     */
    private boolean isPositionInView(int newX, int newY) {
        boolean checkResult = false;
        View renderView = getRenderView();
        if (renderView == null) {
            return checkResult;
        }

        int left = (int) renderView.getX();
        int top = (int) renderView.getY();

        int right = renderView.getRight();
        int bottom = renderView.getBottom();

        checkResult = newX >= left && newY >= top && newX <= right && newY <= bottom;

        if (!checkResult) {
            LogUtils.d("checkPositionOk failed - pos: (" + newX + "," + newY + "), valid range: (" + left + "," + top + ") to (" + right + "," + bottom + ")");
        }

        return checkResult;
    }

    /**
     * Registers only once per InputManager. Callbacks arrive on the main handler, and an initial
     * scan sets the external-mouse state at once.
     */
    private void registerInputDeviceListener() {
        if (videoView == null || inputManager != null) {
            return;
        }
        inputManager = (InputManager) videoView.getContext().getSystemService(Context.INPUT_SERVICE);
        if (inputManager == null) {
            return;
        }
        inputManager.registerInputDeviceListener(inputDeviceListener, handler);
        refreshMouseDevices();
    }

    /**
     * Scans into a fresh set and replaces the stored ids only when
     * PointerSystemCallGuard.executeSafely reports success; otherwise the previous ids are kept.
     * When mouse presence flips, the pointer icon and capture are both re-evaluated.
     */
    private void refreshMouseDevices() {
        final InputManager localInputManager = inputManager;
        if (localInputManager == null) {
            return;
        }
        final Set<Integer> currentMouseIds = new HashSet<>();
        if (!PointerSystemCallGuard.executeSafely(() -> collectMouseDeviceIds(localInputManager, currentMouseIds))) {
            return;
        }
        externalMouseIds.clear();
        externalMouseIds.addAll(currentMouseIds);
        final boolean changed = hasExternalMouse != !externalMouseIds.isEmpty();
        hasExternalMouse = !externalMouseIds.isEmpty();
        if (changed) {
            updateSystemPointerHidden();
            updatePointerCapture(isShowMouse);
        }
    }

    private void collectMouseDeviceIds(InputManager localInputManager, Set<Integer> externalMouseIds) {
        for (int deviceId : localInputManager.getInputDeviceIds()) {
            InputDevice device = localInputManager.getInputDevice(deviceId);
            if (isExternalMouse(device)) {
                externalMouseIds.add(deviceId);
            }
        }
    }

    /**
     * Counts a device only if it is non-virtual and its sources include every SOURCE_MOUSE bit.
     */
    private boolean isExternalMouse(InputDevice device) {
        return device != null &&
                !device.isVirtual() &&
                (device.getSources() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE;
    }

    /**
     * Pointer capture requires API 26 or later. The first call for a view disables its focus
     * highlight and sets the captured-pointer listener once, then schedules a delayed capture
     * request.
     */
    private void updatePointerCapture(boolean isShowMouse) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        FrameLayout videoView = this.videoView;
        if (videoView == null || released) {
            return;
        }
        applyPointerIcon();

        if (!listenerRegistered) {
            videoView.setDefaultFocusHighlightEnabled(false);
            videoView.setOnCapturedPointerListener(this::onCapturedPointer);
            listenerRegistered = true;
        }
        updatePointerCaptureState(true);
    }

    /**
     * Capture is allowed only while the view is live, focused and attached, capture is enabled,
     * and either the cursor is shown or an external mouse is present.
     */
    private boolean canCapturePointer(View videoView) {
        return !released &&
                windowFocused &&
                videoView.isAttachedToWindow() &&
                videoView.getWindowToken() != null &&
                pointerCaptureEnabled &&
                (isShowMouse || hasExternalMouse);
    }

    /**
     * Any queued request is removed first, so at most one is pending. When capture is not allowed,
     * a held capture is released; otherwise it is requested now or after 500 ms.
     */
    private void updatePointerCaptureState(boolean allowDelay) {
        AbsIjkVideoView videoView = this.videoView;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || videoView == null) {
            return;
        }
        videoView.removeCallbacks(requestCaptureRunnable);
        if (!canCapturePointer(videoView)) {
            if (videoView.hasPointerCapture()) {
                PointerSystemCallGuard.releasePointerCapture(videoView);
            }
            return;
        }
        if (!allowDelay) {
            requestPointerCapture();
            return;
        }
        videoView.postDelayed(requestCaptureRunnable, 500);
    }

    /**
     * The pointer should be hidden when capture is enabled and the caller asked for it or an
     * external mouse is present. Nothing is done when that state is unchanged and has already been
     * applied.
     */
    private void updateSystemPointerHidden() {
        boolean hidden = pointerCaptureEnabled && (systemPointerHidden || hasExternalMouse);
        if (systemPointerHiddenWanted == hidden && appliedPointerIcon != null) {
            return;
        }
        systemPointerHiddenWanted = hidden;
        applyPointerIcon();
    }

    /**
     * Off the main thread it posts a single coalesced retry to the view. On the main thread,
     * TYPE_NULL hides the pointer and a null icon restores the default. The applied state is
     * recorded only when PointerSystemCallGuard.setPointerIcon returns true, so a failed set is
     * tried again next time.
     */
    private void applyPointerIcon() {
        View videoView = this.videoView;
        if (released ||
                videoView == null ||
                !videoView.isAttachedToWindow() ||
                videoView.getWindowToken() == null ||
                Boolean.valueOf(systemPointerHiddenWanted).equals(appliedPointerIcon)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            synchronized (lock) {
                if (pointerIconUpdatePending) {
                    return;
                }
                pointerIconUpdatePending = true;
            }
            videoView.post(updatePointerIconRunnable);
            return;
        }
        Context context = videoView.getContext();
        PointerIcon icon = systemPointerHiddenWanted ?
                PointerIcon.getSystemIcon(context, PointerIcon.TYPE_NULL) :
                null;
        if (PointerSystemCallGuard.setPointerIcon(videoView, icon)) {
            appliedPointerIcon = systemPointerHiddenWanted;
        }
    }

    /**
     * Clears the flag before applying, so a request arriving during the update can post again.
     */
    private void runPointerIconUpdate() {
        synchronized (lock) {
            pointerIconUpdatePending = false;
        }
        applyPointerIcon();
    }

    /**
     * Conditions are checked again because the request may run 500 ms after it was scheduled. It
     * returns early if capture is already held, and focuses the view before asking for capture.
     */
    private void requestPointerCapture() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        AbsIjkVideoView videoView = this.videoView;
        if (videoView == null || !canCapturePointer(videoView) || videoView.hasPointerCapture()) {
            return;
        }
        videoView.requestFocus();
        PointerSystemCallGuard.requestPointerCapture(videoView);
    }

    /**
     * The external listener sees every captured event first. Left-button changes go through
     * sendLeftButton, so they carry the cursor position in screen mode; other buttons go through
     * sendMouseButtonEvent. Every path returns true, so all captured events are consumed.
     */
    private boolean onCapturedPointer(View view, MotionEvent e) {
        if (capturedPointerListener != null) {
            capturedPointerListener.onCapturedPointerListener(e);
        }
        final int action = e.getAction();
        final int x = (int) e.getRawX();
        final int y = (int) e.getRawY();
        // A left-button press or release is sent and consumed here; other button events are
        // offered to sendMouseButtonEvent, which consumes the event when it matches.
        if (HmInputDeviceManager.isMouseLeftKeyEvent(e)) {
            if (action == MotionEvent.ACTION_BUTTON_PRESS) {
                sendLeftButton(true);
                return true;
            } else if (action == MotionEvent.ACTION_BUTTON_RELEASE) {
                sendLeftButton(false);
                return true;
            }
        }
        if (sendMouseButtonEvent(e)) {
            return true;
        }
        // captured pointer events carry relative movement in the raw coordinates
        if (action == MotionEvent.ACTION_MOVE) {
            if (isShowMouse) {
                moveCursorBy(cursorPosition.x, cursorPosition.y, x, y, false, false);
            } else {
                sendRelMouseEvent(x, y, false);
            }
        } else if (action == MotionEvent.ACTION_SCROLL) {
            // The vertical scroll value is truncated to int: 1.0 sends 1, while 0.5 sends 0.
            int yOffset = (int) e.getAxisValue(MotionEvent.AXIS_VSCROLL);

            HMInputOpData curInputTouch = new HMInputOpData();
            HMInputOpData.HMOneInputOPData curInput = new HMInputOpData.HMOneInputOPData();
            curInput.value = yOffset;
            curInput.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseWheel;
            curInputTouch.opListArray.add(curInput);
            if (videoView != null) {
                videoView.cmdToCloud(curInputTouch);
            }
        }
        return true;
    }

    public float getScale() {
        return scale;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public void setCursorBitmap(Bitmap bitmap) {
        cursorBitmap = bitmap;
        updateMouse();
    }

    public TouchMode getMouseMode() {
        return mouseMode;
    }

    /**
     * Runs at most once until setView binds a new view. It cancels timers and posted runnables,
     * unregisters the device listener, resets the pointer and capture flags so a new view starts
     * clean, releases capture if held, and drops the view, bitmap and listener references.
     */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        cancelMouseDownRunnable();
        if (inputManager != null) {
            inputManager.unregisterInputDeviceListener(inputDeviceListener);
            inputManager = null;
        }
        final View localCursorImageView;
        synchronized (lock) {
            localCursorImageView = cursorImageView;
            cursorImageView = null;
            cursorUpdatePending = false;
            pointerIconUpdatePending = false;
        }
        if (localCursorImageView != null) {
            localCursorImageView.removeCallbacks(drawCursorRunnable);
        }
        if (videoView != null) {
            videoView.removeCallbacks(updatePointerIconRunnable);
            videoView.removeCallbacks(requestCaptureRunnable);
        }
        externalMouseIds.clear();
        systemPointerHidden = false;
        hasExternalMouse = false;
        pointerCaptureEnabled = true;
        systemPointerHiddenWanted = false;
        appliedPointerIcon = null;
        FrameLayout videoView = this.videoView;
        if (videoView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && videoView.hasPointerCapture()) {
            PointerSystemCallGuard.releasePointerCapture(videoView);
        }
        capturedPointerListener = null;
        cursorBitmap = null;
        this.videoView = null;
    }
}
