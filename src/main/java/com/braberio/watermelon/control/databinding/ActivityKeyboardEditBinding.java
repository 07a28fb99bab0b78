/*
 * Binds the activity_keyboard_edit layout, whose FrameLayout root must contain one FrameLayout
 * with id render_view_parent. inflate builds the tree and hands it to bind, which returns the
 * binding or throws if that child is absent.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKeyboardEditBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout renderViewParent;

    private ActivityKeyboardEditBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout renderViewParent) {
        this.rootView = rootView;
        this.renderViewParent = renderViewParent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKeyboardEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKeyboardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; the optional attach below adds root to parent, which
        // must then be non-null.
        View root = inflater.inflate(com.braberio.watermelon.control.ControlLayoutIds.activity_keyboard_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKeyboardEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so a failure can only ever name render_view_parent.
            id = com.braberio.watermelon.control.ControlViewIds.render_view_parent;
            FrameLayout renderViewParent = ViewBindings.findChildViewById(rootView, id);
            if (renderViewParent == null) {
                break missingId;
            }

            // Throws ClassCastException instead if the layout root is not a FrameLayout.
            return new ActivityKeyboardEditBinding((FrameLayout) rootView, renderViewParent);
        }
        // Reached only when render_view_parent was not found. The message appends that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
