/*
 * Shows a modal dialog for editing one on-screen key: its name, corner labels, click or long-press
 * mode, size percentage and opacity. show takes a snapshot of the key's editable fields, then
 * fills or hides widgets according to the key's type and mapping type, and wires handlers that
 * change the KeyInfo object directly. Size and opacity steps are applied at once and reported
 * through the listener's preview callbacks, so closing or cancelling has to write the snapshot
 * back through restore. Save writes the form values and calls onSave, and delete calls onDelete;
 * both dismiss the dialog before calling the listener.
 */
package com.privilio.keyboard.sa.edit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.utils.DensityIsolate;
import com.media.atkit.R;

public class KeyEditDialog {

    /**
     * Callbacks from the dialog. The preview methods fire on every size or opacity step and
     * receive the same KeyInfo instance, already changed in place.
     */
    public interface OnKeyEditListener {
        void onSave(KeyInfo keyInfo);
        void onDelete(KeyInfo keyInfo);
        void onCancel(KeyInfo keyInfo);
        void onSizePreview(KeyInfo keyInfo);
        void onOpacityPreview(KeyInfo keyInfo);
    }

    /**
     * Size runs from 50% to 150% and opacity from 10% to 100%, each in steps of 5. The starting
     * values are clamped into these ranges before they are shown.
     */
    private static final int MIN_PERCENT = 50;
    private static final int MAX_PERCENT = 150;
    private static final int SIZE_STEP = 5;
    private static final int MIN_OPACITY = 10;
    private static final int MAX_OPACITY = 100;
    private static final int OPACITY_STEP = 5;
    private static final int DIALOG_WIDTH_DP = 320;

    /**
     * Does nothing for a null key. The listener may be null, and every callback is guarded. The
     * wrapped context is used for inflation and for the display metrics that size the window.
     */
    public static void show(Context context, KeyInfo keyInfo, boolean showLabelTips,
                            OnKeyEditListener listener) {
        if (keyInfo == null) return;
        context = DensityIsolate.wrap(context);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        LayoutInflater infl = LayoutInflater.from(context);
        View content = infl.inflate(R.layout.at_dialog_key_edit, null, false);

        ImageView ivClose = content.findViewById(R.id.at_key_edit_close);
        EditText etName = content.findViewById(R.id.at_key_edit_name);
        LinearLayout labelRow = content.findViewById(R.id.at_key_edit_label_row);
        EditText etLabelTr = content.findViewById(R.id.at_key_edit_label_tr);
        EditText etLabelBr = content.findViewById(R.id.at_key_edit_label_br);
        LinearLayout interactionRow = content.findViewById(R.id.at_key_edit_interaction_row);
        TextView clickBtn = content.findViewById(R.id.at_key_edit_click);
        TextView longPressBtn = content.findViewById(R.id.at_key_edit_long_press);
        TextView sizeValue = content.findViewById(R.id.at_key_edit_size_value);
        TextView sizeMinus = content.findViewById(R.id.at_key_edit_size_minus);
        TextView sizePlus = content.findViewById(R.id.at_key_edit_size_plus);
        TextView opacityValue = content.findViewById(R.id.at_key_edit_opacity_value);
        TextView opacityMinus = content.findViewById(R.id.at_key_edit_opacity_minus);
        TextView opacityPlus = content.findViewById(R.id.at_key_edit_opacity_plus);
        TextView btnDelete = content.findViewById(R.id.at_key_edit_delete);
        TextView btnSave = content.findViewById(R.id.at_key_edit_save);

        // Snapshot taken before any handler runs; restore writes these values back when the edit
        // is abandoned.
        final String originalText = keyInfo.getText();
        final String originalLabelTips = keyInfo.getLabelTips();
        final String originalLabelTipsBR = keyInfo.getLabelTipsBR();
        final int originalClick = keyInfo.getClick();
        final float originalScale = keyInfo.getScale();
        final int originalWidth = keyInfo.getWidth();
        final int originalHeight = keyInfo.getHeight();
        final int originalOpacity = keyInfo.getOpacity();

        // Single-element arrays let the lambdas below update state they capture, since captured
        // locals must be effectively final.
        final boolean[] hasPreviewedSize = {false};
        final boolean[] hasPreviewedOpacity = {false};
        final boolean[] savedOrDeleted = {false};

        String kbType = keyInfo.getType();

        // Only a "button" key whose mouse button is "up" or "down" counts as a scroll key; other
        // button keys keep an editable name.
        boolean isFixedScrollKey = "button".equals(kbType)
                && keyInfo.getMouseButton() != null
                && ("up".equals(keyInfo.getMouseButton())
                || "down".equals(keyInfo.getMouseButton()));

        // A key bound to more than one key code counts as derived, and its name stays editable
        // whatever its type.
        boolean isDerivedKey = keyInfo.getKeyCodes() != null
                && keyInfo.getKeyCodes().size() > 1;

        // The gamepad code is read only for gamepad mappings, so a keyboard key whose code happens
        // to be "a" is not matched here.
        String __gpCode = "gamepad".equals(keyInfo.getMappingType()) ? keyInfo.getKeyCode() : null;
        boolean isGamepadAB = "a".equals(__gpCode) || "b".equals(__gpCode)
                || "x".equals(__gpCode) || "y".equals(__gpCode)
                || "lt".equals(__gpCode) || "rt".equals(__gpCode)
                || "lb".equals(__gpCode) || "rb".equals(__gpCode)
                || "ls".equals(__gpCode) || "rs".equals(__gpCode);

        // The name is locked for joystick, radial, container, mouse-click, scroll and gamepad
        // keys, unless the key is derived or one of the listed gamepad buttons. Each locked case
        // has a branch below, so fixedName is never null when nameFixed is true.
        boolean nameFixed = !isDerivedKey && !isGamepadAB
                && ("joystick".equals(kbType) || "radial".equals(kbType)
                    || "kb-container".equals(kbType) || "mouse_click".equals(kbType)
                    || isFixedScrollKey || "gamepad".equals(keyInfo.getMappingType()));

        // The shoulder, trigger and stick-press buttons keep the click or long-press row; a
        // gamepad "a" key, for example, hides it.
        boolean isGamepadTrigger = "gamepad".equals(keyInfo.getMappingType())
                && keyInfo.getKeyCode() != null
                && ("lt".equals(keyInfo.getKeyCode()) || "lb".equals(keyInfo.getKeyCode())
                    || "rt".equals(keyInfo.getKeyCode()) || "rb".equals(keyInfo.getKeyCode())
                    || "ls".equals(keyInfo.getKeyCode()) || "rs".equals(keyInfo.getKeyCode()));

        boolean hideInteraction = "joystick".equals(kbType) || "radial".equals(kbType)
                || "kb-container".equals(kbType)
                || ("gamepad".equals(keyInfo.getMappingType()) && !isGamepadTrigger);

        // Chooses the name shown in the disabled field. It is used only when nameFixed is true.
        String fixedName;
        if ("joystick".equals(kbType)) fixedName = "\u6447\u6746";
        else if ("radial".equals(kbType)) fixedName = "\u8f6e\u76d8";
        else if ("kb-container".equals(kbType)) fixedName = "\u6536\u7eb3";
        else if ("mouse_click".equals(kbType)) {
            String mb = keyInfo.getMouseButton();
            fixedName = "left".equals(mb) ? "\u9f20\u6807\u5de6\u952e"
                    : "right".equals(mb) ? "\u9f20\u6807\u53f3\u952e"
                    : "middle".equals(mb) ? "\u9f20\u6807\u4e2d\u952e" : "\u9f20\u6807";
        } else if (isFixedScrollKey) {
            fixedName = "up".equals(keyInfo.getMouseButton()) ? "\u6eda\u8f6e\u4e0a" : "\u6eda\u8f6e\u4e0b";
        } else if ("gamepad".equals(keyInfo.getMappingType())) {
            String gpText = keyInfo.getText();
            // A gamepad key with its own text keeps that text. Otherwise the name comes from its
            // type, falling back to an empty string.
            if (gpText != null && !gpText.isEmpty()) fixedName = gpText;
            else if ("xbox-rock-lt".equals(kbType)) fixedName = "\u5de6\u6447\u6746";
            else if ("xbox-rock-rt".equals(kbType)) fixedName = "\u53f3\u6447\u6746";
            else if ("gamepad_dpad".equals(kbType)) fixedName = "\u65b9\u5411\u952e";
            else fixedName = "";
        } else {
            fixedName = null;
        }

        // A locked name is shown greyed out and disabled, and save never writes it back.
        if (nameFixed) {
            etName.setText(fixedName);
            etName.setEnabled(false);
            etName.setTextColor(0xFF888888);
        } else {
            etName.setText(keyInfo.getText() != null ? keyInfo.getText() : "");
            etName.setTextColor(0xFFDDDDDD);
        }

        String labelTrVal = keyInfo.getLabelTips();
        etLabelTr.setText(labelTrVal != null ? labelTrVal : "");
        String labelBrVal = keyInfo.getLabelTipsBR();
        etLabelBr.setText(labelBrVal != null ? labelBrVal : "");

        labelRow.setVisibility(showLabelTips ? View.VISIBLE : View.GONE);

        int[] clickVal = {keyInfo.getClick()};
        // A click value of 0 means tap; any other stored value starts with long-press selected,
        // while the toggles only ever write 0 or 1.
        updateToggle(clickBtn, longPressBtn, clickVal[0] == 0);

        clickBtn.setOnClickListener(v -> {
            clickVal[0] = 0;
            updateToggle(clickBtn, longPressBtn, true);
        });
        longPressBtn.setOnClickListener(v -> {
            clickVal[0] = 1;
            updateToggle(clickBtn, longPressBtn, false);
        });

        interactionRow.setVisibility(hideInteraction ? View.GONE : View.VISIBLE);

        // The scale becomes a whole percentage, for example 1.23 gives 123, and is clamped so that
        // a scale of 2.0 shows 150.
        int[] sizePercent = {Math.round(keyInfo.getScale() * 100)};
        sizePercent[0] = Math.max(MIN_PERCENT, Math.min(MAX_PERCENT, sizePercent[0]));

        // The unscaled base size comes from the stored raw size, or is derived by undoing the
        // scale. With raw width 0, width 120 and scale 1.2, baseW is 100. A scale of 0 is treated
        // as 1 to avoid dividing by zero.
        float scale = keyInfo.getScale() != 0 ? keyInfo.getScale() : 1.0f;
        int baseW = keyInfo.getRawWidth() > 0 ? keyInfo.getRawWidth()
                : Math.round(keyInfo.getWidth() / scale);
        int baseH = keyInfo.getRawHeight() > 0 ? keyInfo.getRawHeight()
                : Math.round(keyInfo.getHeight() / scale);

        sizeValue.setText(sizePercent[0] + "%");
        sizeMinus.setOnClickListener(v -> {
            // Each step rescales from the base size rather than from the current width, so
            // rounding does not build up. From 123% a step down gives 118%, and a base of 100
            // becomes a width of 118.
            if (sizePercent[0] > MIN_PERCENT) {
                sizePercent[0] = Math.max(MIN_PERCENT, sizePercent[0] - SIZE_STEP);
                sizeValue.setText(sizePercent[0] + "%");
                hasPreviewedSize[0] = true;
                float ns = sizePercent[0] / 100f;
                keyInfo.setScale(ns);
                keyInfo.setWidth(Math.round(baseW * ns));
                keyInfo.setHeight(Math.round(baseH * ns));
                if (listener != null) listener.onSizePreview(keyInfo);
            }
        });
        sizePlus.setOnClickListener(v -> {
            if (sizePercent[0] < MAX_PERCENT) {
                sizePercent[0] = Math.min(MAX_PERCENT, sizePercent[0] + SIZE_STEP);
                sizeValue.setText(sizePercent[0] + "%");
                hasPreviewedSize[0] = true;
                float ns = sizePercent[0] / 100f;
                keyInfo.setScale(ns);
                keyInfo.setWidth(Math.round(baseW * ns));
                keyInfo.setHeight(Math.round(baseH * ns));
                if (listener != null) listener.onSizePreview(keyInfo);
            }
        });

        // Clamping here changes only the shown value; an out-of-range opacity on the key stays
        // until a step button is pressed.
        int[] opacityVal = {keyInfo.getOpacity()};
        opacityVal[0] = Math.max(MIN_OPACITY, Math.min(MAX_OPACITY, opacityVal[0]));
        opacityValue.setText(opacityVal[0] + "%");
        opacityMinus.setOnClickListener(v -> {
            if (opacityVal[0] > MIN_OPACITY) {
                opacityVal[0] = Math.max(MIN_OPACITY, opacityVal[0] - OPACITY_STEP);
                opacityValue.setText(opacityVal[0] + "%");
                hasPreviewedOpacity[0] = true;
                keyInfo.setOpacity(opacityVal[0]);
                if (listener != null) listener.onOpacityPreview(keyInfo);
            }
        });
        opacityPlus.setOnClickListener(v -> {
            if (opacityVal[0] < MAX_OPACITY) {
                opacityVal[0] = Math.min(MAX_OPACITY, opacityVal[0] + OPACITY_STEP);
                opacityValue.setText(opacityVal[0] + "%");
                hasPreviewedOpacity[0] = true;
                keyInfo.setOpacity(opacityVal[0]);
                if (listener != null) listener.onOpacityPreview(keyInfo);
            }
        });

        // Close always restores every snapshot field, but notifies only the kinds of preview that
        // happened. For opacity, the restored value is reported again through onOpacityPreview.
        // The cancel handler checks the flag set here before it restores.
        ivClose.setOnClickListener(v -> {
            savedOrDeleted[0] = true;
            restore(keyInfo, originalText, originalLabelTips, originalLabelTipsBR,
                    originalClick, originalScale, originalWidth, originalHeight, originalOpacity);
            if (listener != null && hasPreviewedSize[0]) {
                listener.onCancel(keyInfo);
            }
            if (listener != null && hasPreviewedOpacity[0]) {
                listener.onOpacityPreview(keyInfo);
            }
            dialog.dismiss();
        });

        // Delete does not restore previewed values; the key is passed to onDelete as it stands.
        btnDelete.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onDelete(keyInfo);
        });

        btnSave.setOnClickListener(v -> {
            // The trimmed name also becomes the top-right label for ordinary keys. If the label
            // row is shown, its fields then overwrite both labels, and an empty field stores null.
            String name = etName.getText().toString().trim();
            if (!nameFixed) {
                keyInfo.setText(name);
                if (!isDerivedKey && !isGamepadAB) {
                    keyInfo.setLabelTips(name);
                }
            }
            if (showLabelTips) {
                String trVal = etLabelTr.getText().toString().trim();
                keyInfo.setLabelTips(trVal.isEmpty() ? null : trVal);
                String brVal = etLabelBr.getText().toString().trim();
                keyInfo.setLabelTipsBR(brVal.isEmpty() ? null : brVal);
            }
            keyInfo.setClick(clickVal[0]);
            float finalScale = sizePercent[0] / 100f;
            keyInfo.setScale(finalScale);
            // Storing the base size as the raw size means the next time the dialog opens it
            // computes baseW directly, without dividing by the scale.
            keyInfo.setRawWidth(baseW);
            keyInfo.setRawHeight(baseH);
            keyInfo.setWidth(Math.round(baseW * finalScale));
            keyInfo.setHeight(Math.round(baseH * finalScale));
            dialog.dismiss();
            if (listener != null) listener.onSave(keyInfo);
        });

        // Undo any live previews when the dialog is cancelled without closing it explicitly
        dialog.setOnCancelListener(d -> {
            // Runs on back press, not on dismiss(). It restores only when something was previewed,
            // and sends the same notifications as the close button.
            if (!savedOrDeleted[0] && (hasPreviewedSize[0] || hasPreviewedOpacity[0])) {
                restore(keyInfo, originalText, originalLabelTips, originalLabelTipsBR,
                        originalClick, originalScale, originalWidth, originalHeight, originalOpacity);
                if (listener != null && hasPreviewedSize[0]) {
                    listener.onCancel(keyInfo);
                }
                if (listener != null && hasPreviewedOpacity[0]) {
                    listener.onOpacityPreview(keyInfo);
                }
            }
        });

        dialog.setContentView(content);

        Window w = dialog.getWindow();
        if (w != null) {
            // A transparent background lets the inflated layout draw its own frame. The width is
            // 320dp in pixels, so a density of 2.75 gives 880.
            w.setBackgroundDrawable(new ColorDrawable(0));
            w.setDimAmount(0.25f);

            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = (int) (DIALOG_WIDTH_DP * dm.density);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            w.setAttributes(lp);
        }

        dialog.show();
    }

    /**
     * Highlights the selected choice with the "on" drawable and accent color, and dims the other.
     * Passing true selects click.
     */
    private static void updateToggle(TextView click, TextView longPress, boolean leftSelected) {
        if (leftSelected) {
            click.setBackgroundResource(R.drawable.at_bg_key_edit_toggle_on);
            click.setTextColor(0xFFC8E64A);
            longPress.setBackgroundResource(R.drawable.at_bg_key_edit_toggle_off);
            longPress.setTextColor(0xFF888888);
        } else {
            click.setBackgroundResource(R.drawable.at_bg_key_edit_toggle_off);
            click.setTextColor(0xFF888888);
            longPress.setBackgroundResource(R.drawable.at_bg_key_edit_toggle_on);
            longPress.setTextColor(0xFFC8E64A);
        }
    }

    /**
     * Writes all eight snapshot fields back. The raw width and raw height are not touched, because
     * only save changes them.
     */
    private static void restore(KeyInfo k, String text, String lt, String lbr,
                                int click, float scale, int width, int height, int opacity) {
        k.setText(text);
        k.setLabelTips(lt);
        k.setLabelTipsBR(lbr);
        k.setClick(click);
        k.setScale(scale);
        k.setWidth(width);
        k.setHeight(height);
        k.setOpacity(opacity);
    }

}
