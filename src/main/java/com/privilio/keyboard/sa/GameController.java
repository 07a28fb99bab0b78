/*
 * Builds a touch overlay from a parsed layout and routes its touches. setControllerData replaces
 * all child views with one round key or rocker per KeyInfo, sized from its dp width and height,
 * and onLayout centres each child on its key's fractional x and y. Keys and rockers consume their
 * own touches and report to one listener of each pair, preferring the second. Touches that reach
 * the overlay itself go to the touch delegate. parseJsonCfg turns layout JSON into the KeyInfo
 * list that setControllerData expects inside a ControllerInfo.
 */
package com.privilio.keyboard.sa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.privilio.keyboard.sa.callback.IGamepadTouchDelegate;
import com.privilio.keyboard.sa.callback.OnKeyEventListener;
import com.privilio.keyboard.sa.callback.OnRockerOperationListener;
import com.privilio.keyboard.sa.constants.AppVirtualOperateType;
import com.privilio.keyboard.sa.constants.GameConstants;
import com.privilio.keyboard.sa.model.ControllerInfo;
import com.privilio.keyboard.sa.model.Direction;

import java.util.ArrayList;
import java.util.List;

/**
 * The on-screen keyboard or gamepad overlay: one view per key of the layout. Keys report presses,
 * rockers ("...-rock-..." types) report their direction and deflection, and touches that hit no
 * key go to the touch delegate.
 */
public class GameController extends FrameLayout {
    /**
     * The minimum deflection, on the rocker's 0..1 scale, before directionOf reports a direction.
     */
    private static final float DIRECTION_THRESHOLD = 0.3f;
    private AppVirtualOperateType controllerType = AppVirtualOperateType.NONE;
    private IGamepadTouchDelegate touchDelegate;
    private OnKeyEventListener keyEventListener;
    private OnKeyEventListener keyEventListener2;
    private OnRockerOperationListener rockerListener;
    private OnRockerOperationListener rockerListener2;

    public GameController(Context context) {
        super(context);
    }

    /**
     * The keys of a layout JSON: either an array of keys or an object holding them under
     * "keyboard". Anything unreadable gives an empty list.
     */
    public List<KeyInfo> parseJsonCfg(String json) {
        // Gson reports malformed JSON as unchecked exceptions, which the catch below turns into an
        // empty list.
        try {
            JsonElement root = new JsonParser().parse(json);
            // An object with no "keyboard" member gives null here, Gson maps a null element to
            // null, and the method returns an empty list.
            if (root.isJsonObject()) root = root.getAsJsonObject().get("keyboard");
            List<KeyInfo> keys = new Gson().fromJson(root, new TypeToken<List<KeyInfo>>() {}.getType());
            if (keys != null) return keys;
        } catch (RuntimeException ignored) {
        }
        return new ArrayList<>();
    }

    public void setControllerType(AppVirtualOperateType type) {
        controllerType = type;
    }

    public void setControllerData(ControllerInfo info) {
        // Old views go before the null check, so a ControllerInfo without keys leaves the overlay
        // empty.
        removeAllView();
        if (info.getKeyboard() == null) return;
        for (KeyInfo key : info.getKeyboard()) {
            // A type containing "-rock" becomes a rocker; any other type, or none, becomes a plain
            // key.
            View view = key.getType() != null && key.getType().contains("-rock") ? new RockerView(key) : createKey(key);
            // opacity is a percentage: the default 100 gives alpha 1, and 40 gives 0.4.
            view.setAlpha(key.getOpacity() / 100f);
            addView(view, new LayoutParams(dp(key.getWidth()), dp(key.getHeight())));
        }
    }

    public void removeAllView() {
        removeAllViews();
    }

    public void setGamePadTouchDelegate(IGamepadTouchDelegate delegate) {
        touchDelegate = delegate;
    }

    public void setKeyEventListener(OnKeyEventListener listener) {
        keyEventListener = listener;
    }

    public void setKeyEventListener2(OnKeyEventListener listener) {
        keyEventListener2 = listener;
    }

    public void setOnRockerListener(OnRockerOperationListener listener) {
        rockerListener = listener;
    }

    public void setRockerOperationListener2(OnRockerOperationListener listener) {
        rockerListener2 = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child is placed by its KeyInfo tag, which both createKey and RockerView set, and
        // fractions are taken of this view's own size.
        int w = right - left, h = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            KeyInfo key = (KeyInfo) child.getTag();
            // For example, x 0.25 in a 1000 px overlay puts the centre at 250, so a 100 px key
            // starts at 200; keys near an edge can reach past it.
            int cl = Math.round(key.x * w) - child.getMeasuredWidth() / 2;
            int ct = Math.round(key.y * h) - child.getMeasuredHeight() / 2;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs only for touches that no key or rocker consumed. Without a delegate it returns
        // false, and the view then gets no more events of that gesture after ACTION_DOWN.
        return touchDelegate != null && touchDelegate.onTouch(this, event);
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createKey(KeyInfo key) {
        TextView view = new TextView(getContext());
        view.setTag(key);
        view.setText(key.getText());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackground(keyBackground());
        // The listener consumes every event, so touches on a key never reach the overlay's
        // delegate.
        view.setOnTouchListener((v, e) -> {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
                if (GameConstants.touchFeedbackEnabled) v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                press(key, true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
                press(key, false);
            }
            return true;
        });
        return view;
    }

    private void press(KeyInfo key, boolean down) {
        // Only one listener is told: the second one if set, otherwise the first.
        OnKeyEventListener listener = keyEventListener2 != null ? keyEventListener2 : keyEventListener;
        if (listener != null) listener.onButtonPress(key, down);
    }

    private GradientDrawable keyBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        // These are ARGB values: black at alpha 0x66 (about 40%), and a white 1 dp ring at alpha
        // 0x99 (60%).
        bg.setColor(0x66000000);
        bg.setStroke(dp(1), 0x99FFFFFF);
        return bg;
    }

    private int dp(float value) {
        // Rounds to whole pixels, so 60 dp at density 2.75 gives 165. The density comes from this
        // view's context, which the editor wraps with DensityIsolate.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** A round stick: reports the deflection (-1..1, up positive) and the direction it points to. */
    private class RockerView extends View {
        private final KeyInfo key;
        /**
         * The last direction reported. It starts at centre, so the first report comes on the first
         * move past the threshold.
         */
        private Direction direction = Direction.DIRECTION_CENTER;

        RockerView(KeyInfo key) {
            super(GameController.this.getContext());
            this.key = key;
            setTag(key);
            setBackground(keyBackground());
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent e) {
            float dx = 0, dy = 0;
            int action = e.getActionMasked();
            // Release and cancel leave dx and dy at 0, which reports the stick back at the centre.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                // Half the width is the radius for both axes, and y is flipped so up is positive.
                // For width 200, a touch at (150, 50) gives dx 0.5 and dy 0.5.
                float r = getWidth() / 2f;
                dx = (e.getX() - r) / r;
                dy = (r - e.getY()) / r;
                float len = (float) Math.hypot(dx, dy);
                // A touch outside the circle is scaled onto its edge: (300, 100) gives dx 2 and
                // length 2, so dx becomes 1 and dy stays 0.
                if (len > 1) {
                    dx /= len;
                    dy /= len;
                }
            }
            OnRockerOperationListener listener = rockerListener2 != null ? rockerListener2 : rockerListener;
            // With no listener nothing is reported, and direction keeps its old value.
            if (listener == null) return true;
            listener.onRockerMove(key, dx, dy);
            Direction d = directionOf(dx, dy);
            if (d != direction) {
                direction = d;
                listener.onRockerDirection(key, d);
            }
            return true;
        }
    }

    private static Direction directionOf(float dx, float dy) {
        if (Math.hypot(dx, dy) < DIRECTION_THRESHOLD) return Direction.DIRECTION_CENTER;
        // atan2 gives -180..180 degrees, and dividing by 45 and rounding gives -4..4, one step per
        // 45 degree sector centred on a direction. For example, (0.5, 0.5) is 45 degrees, sector
        // 1. Math.round moves an exact 22.5 degrees up to the next sector.
        int sector = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)) / 45.0);
        // Adding 8 folds -4..-1 onto 4..7, so -180 and 180 both mean left, and -90 (sector -2)
        // becomes 6, down.
        switch ((sector + 8) % 8) {
            case 0: return Direction.DIRECTION_RIGHT;
            case 1: return Direction.DIRECTION_UP_RIGHT;
            case 2: return Direction.DIRECTION_UP;
            case 3: return Direction.DIRECTION_UP_LEFT;
            case 4: return Direction.DIRECTION_LEFT;
            case 5: return Direction.DIRECTION_DOWN_LEFT;
            case 6: return Direction.DIRECTION_DOWN;
            default: return Direction.DIRECTION_DOWN_RIGHT;
        }
    }
}
