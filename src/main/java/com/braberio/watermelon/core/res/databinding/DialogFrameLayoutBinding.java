/*
 * Wraps a layout whose root is a FrameLayout with no child views bound, exposing that root both
 * through getRoot and as the frameLayout field. The inflate overloads build the tree and delegate
 * to bind, which only checks for null and casts.
 */
package com.braberio.watermelon.core.res.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import resources.LayoutIds;

public final class DialogFrameLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Same object as rootView, since bind passes the one cast root for both arguments.
     */
    public final FrameLayout frameLayout;

    private DialogFrameLayoutBinding(FrameLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogFrameLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFrameLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_frame_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFrameLayoutBinding bind(View rootView) {
        // Checked explicitly because casting null succeeds silently and would produce a binding
        // whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frameLayout = (FrameLayout) rootView;
        return new DialogFrameLayoutBinding((FrameLayout) rootView, frameLayout);
    }
}
