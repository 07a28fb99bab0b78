/*
 * Edits a layout inside a GameController. onCreate parses the JSON passed to start into a key
 * list. Each callback from the key dialog rebuilds the overlay from that list. save serializes the
 * list back to the static listener, which must be registered before start.
 */
package com.privilio.keyboard.sa.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privilio.keyboard.sa.GameController;
import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnKeyEventListener;
import com.privilio.keyboard.sa.model.ControllerInfo;
import com.privilio.keyboard.sa.utils.DensityIsolate;

import java.util.List;

/**
 * Edits a keyboard or gamepad layout: tapping a key opens its editor (name, labels, size, opacity,
 * delete); "save" hands the edited layout JSON to the listener and closes.
 */
public class KeyboardEditActivity extends Activity {
    private static final String EXTRA_SCHEME = "scheme";
    private static final String EXTRA_TYPE = "type";
    /**
     * Static, so it outlives the activity. It is cleared only when the activity finishes, which
     * means it must be set again before each start, while a rotation keeps it.
     */
    private static OnKeyboardEditListener editListener;
    private GameController controller;
    private List<KeyInfo> keys;
    private int type;

    public static void setOnKeyboardEditListener(OnKeyboardEditListener listener) {
        editListener = listener;
    }

    /** type: 1 gamepad, 2 keyboard. */
    public static void start(Context context, String scheme, int type) {
        Intent intent = new Intent(context, KeyboardEditActivity.class)
                .putExtra(EXTRA_SCHEME, scheme).putExtra(EXTRA_TYPE, type);
        // Android refuses to start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no type extra, the editor treats the layout as a keyboard.
        type = getIntent().getIntExtra(EXTRA_TYPE, 2);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);
        controller = new GameController(DensityIsolate.wrap(this));
        // A missing or unreadable scheme gives an empty list, so the editor opens with no keys.
        keys = controller.parseJsonCfg(getIntent().getStringExtra(EXTRA_SCHEME));
        OnKeyEventListener onTap = (key, isPress) -> {
            // The dialog opens on release only, so one tap opens one dialog; type == 2 tells it
            // the layout is a keyboard.
            if (!isPress) KeyEditDialog.show(this, key, type == 2, new KeyListener());
        };
        controller.setKeyEventListener(onTap);
        root.addView(controller, new FrameLayout.LayoutParams(-1, -1));
        TextView save = new TextView(this);
        save.setText(android.R.string.ok);
        save.setTextColor(Color.WHITE);
        save.setPadding(40, 20, 40, 20);
        save.setOnClickListener(v -> save());
        root.addView(save, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        refresh();
    }

    /**
     * Rebuilds every key view from the current key objects; the callbacks below pass no new
     * values, so they show whatever those objects hold.
     */
    private void refresh() {
        ControllerInfo info = new ControllerInfo();
        info.setKeyboard(keys);
        info.setType(type);
        controller.setControllerData(info);
    }

    private void save() {
        // Writes a bare JSON array, which is one of the two forms parseJsonCfg accepts.
        String json = new Gson().toJson(keys);
        if (editListener != null) editListener.onSaved(json, type);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) editListener = null;
    }

    private class KeyListener implements KeyEditDialog.OnKeyEditListener {
        @Override public void onSave(KeyInfo keyInfo) { refresh(); }

        /**
         * KeyInfo has no equals, so remove matches by identity; the dialog must hand back the same
         * object taken from keys.
         */
        @Override public void onDelete(KeyInfo keyInfo) { keys.remove(keyInfo); refresh(); }

        @Override public void onCancel(KeyInfo keyInfo) { refresh(); }

        @Override public void onSizePreview(KeyInfo keyInfo) { refresh(); }

        @Override public void onOpacityPreview(KeyInfo keyInfo) { refresh(); }
    }
}
