/*
 * Binds the activity_more_keys_config layout: a LinearLayout root with a close ImageView and two
 * RecyclerViews, one for gamepad configs and one for keyboard configs. inflate creates the view
 * tree and hands it to bind. bind resolves each child by id in a fixed order and either builds the
 * binding or throws naming the first absent child.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMoreKeysConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    /**
     * Points at the root LinearLayout itself, the same object as rootView.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RecyclerView gamepadConfigList;

    @NonNull
    public final RecyclerView keyboardConfigList;

    private ActivityMoreKeysConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull LinearLayout content, @NonNull RecyclerView gamepadConfigList,
            @NonNull RecyclerView keyboardConfigList) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.content = content;
        this.gamepadConfigList = gamepadConfigList;
        this.keyboardConfigList = keyboardConfigList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoreKeysConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoreKeysConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; the check below attaches by hand, so root is always the
        // layout's own root.
        View root = inflater.inflate(com.braberio.watermelon.control.ControlLayoutIds.activity_more_keys_config, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMoreKeysConfigBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup into the throw at the end, so the message names the
        // failed view.
        int id;
        missingId: {
            // btn_close is checked first, so it is reported ahead of either list when several
            // children are missing.
            id = com.braberio.watermelon.control.ControlViewIds.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // Takes content from the root by cast, between the lookups. A non-LinearLayout root
            // throws ClassCastException here, but only after btn_close was found.
            LinearLayout content = (LinearLayout) rootView;

            id = com.braberio.watermelon.control.ControlViewIds.gamepad_config_list;
            RecyclerView gamepadConfigList = ViewBindings.findChildViewById(rootView, id);
            if (gamepadConfigList == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.keyboard_config_list;
            RecyclerView keyboardConfigList = ViewBindings.findChildViewById(rootView, id);
            if (keyboardConfigList == null) {
                break missingId;
            }

            return new ActivityMoreKeysConfigBinding((LinearLayout) rootView, btnClose, content,
                    gamepadConfigList, keyboardConfigList);
        }
        // Only reachable by break. For example, a missing keyboard_config_list leaves id set to
        // keyboard_config_list, whose full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
