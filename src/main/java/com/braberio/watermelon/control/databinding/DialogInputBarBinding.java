/*
 * Binds the dialog_input_bar layout. It has a FrameLayout root containing an input bar container
 * with a text field, a send button and a keyboard-switch control. inflate builds the view tree and
 * passes it to bind. bind resolves the four children by id in a fixed order and returns the
 * binding only when all exist; otherwise it throws for the first one that is missing.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInputBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The send button is a TextView, so click handling goes on the TextView itself.
     */
    @NonNull
    public final TextView btnSend;

    /**
     * A LinearLayout used as the switch-keyboard control; it has no button type of its own.
     */
    @NonNull
    public final LinearLayout btnSwitchKeyboard;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final LinearLayout inputBarContainer;

    private DialogInputBarBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSend,
            @NonNull LinearLayout btnSwitchKeyboard, @NonNull EditText etInput,
            @NonNull LinearLayout inputBarContainer) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.btnSwitchKeyboard = btnSwitchKeyboard;
        this.etInput = etInput;
        this.inputBarContainer = inputBarContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation; the optional attach below needs a non-null parent.
        View root = inflater.inflate(com.braberio.watermelon.control.ControlLayoutIds.dialog_input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputBarBinding bind(@NonNull View rootView) {
        // Holds the current lookup id, so the throw can say which child was absent.
        int id;
        missingId: {
            // The check order is send, switch keyboard, input field, container. If several are
            // missing, the one earliest in this order is reported.
            id = com.braberio.watermelon.control.ControlViewIds.btn_send;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.btn_switch_keyboard;
            LinearLayout btnSwitchKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchKeyboard == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            // The container is looked up like its siblings; the other three are found from
            // rootView, so they resolve wherever they sit beneath it.
            id = com.braberio.watermelon.control.ControlViewIds.input_bar_container;
            LinearLayout inputBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputBarContainer == null) {
                break missingId;
            }

            // Casting to FrameLayout assumes that is the root type; any other type throws
            // ClassCastException here.
            return new DialogInputBarBinding((FrameLayout) rootView, btnSend, btnSwitchKeyboard, etInput,
                    inputBarContainer);
        }
        // Only reached after a break. getResourceName turns the stored id into its full resource
        // name, which is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
