// Stand-in for the input SDK's text keyboard (com.privilio.keyboard, not served by any registry): the members this app calls.
package com.privilio.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

import com.privilio.keyboard.textkeyboard.DLKeyboardViewListener;

/**
 * A plain full keyboard at the bottom of the screen. Keys report Windows virtual-key codes through
 * the listener; the last key is the custom button.
 */
public class ATVirInputKBDialog extends Dialog {
    private static final String LABELS = "1234567890QWERTYUIOPASDFGHJKLZXCVBNM";
    private DLKeyboardViewListener listener;
    private Runnable tvCloseListener;
    private final GridLayout grid;
    private final TextView customButton;

    public ATVirInputKBDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        grid = new GridLayout(context);
        grid.setColumnCount(10);
        for (char c : LABELS.toCharArray()) addKey(String.valueOf(c), c);
        addKey("\u2423", 0x20);
        addKey("\u232b", 0x08);
        addKey("\u21b5", 0x0D);
        customButton = addKey("", 0);
        customButton.setOnClickListener(v -> { if (listener != null) listener.onCustomButtonClick(); });
        setContentView(grid);
        Window w = getWindow();
        if (w != null) w.setGravity(Gravity.BOTTOM);
        setOnShowListener(d -> { if (listener != null) listener.onKeyboardShow(); });
        setOnDismissListener(d -> {
            if (listener != null) listener.onKeyboardHide();
            if (tvCloseListener != null) tvCloseListener.run();
        });
    }

    private TextView addKey(String label, int vk) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.WHITE);
        key.setBackgroundColor(Color.DKGRAY);
        key.setPadding(24, 24, 24, 24);
        if (vk != 0) {
            key.setOnTouchListener((v, e) -> {
                if (listener == null) return true;
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) listener.onKeyDown(vk);
                else if (e.getActionMasked() == MotionEvent.ACTION_UP) listener.onKeyUp(vk);
                return true;
            });
        }
        grid.addView(key);
        return key;
    }

    public void setDLKeyboardListener(DLKeyboardViewListener listener) {
        this.listener = listener;
    }

    public void setOnTvKeyboardCloseListener(Runnable listener) {
        tvCloseListener = listener;
    }

    /** limit: the lowest alpha allowed; progress: the wanted alpha (0..1). */
    public void setAlphaProgress(float limit, float progress) {
        float alpha = Math.max(limit, Math.min(1f, progress));
        grid.setAlpha(alpha);
        if (listener != null) listener.onAlphaChanged(alpha);
    }

    public void setCustomButtonText(String text) {
        customButton.setText(text);
    }

    public void setKeyTextSize(float size) {
        for (int i = 0; i < grid.getChildCount(); i++) ((TextView) grid.getChildAt(i)).setTextSize(size);
    }

    public void setTvGamepadNavEnabled(boolean enabled) {
        grid.setFocusable(enabled);
    }

    public void hideAlphaSeekBarForTvMode() {
    }
}
