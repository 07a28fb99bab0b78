/*
 * Binds the dialog_loading layout, whose root is a LinearLayout, to fields for an image, a nested
 * LinearLayout and a text view. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up the three children in the order ivImage, toast, tvMsg and stops at the first
 * that is absent.
 */
package com.braberio.watermelon.core.res.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import resources.LayoutIds;
import resources.ViewIds;

public final class DialogLoadingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivImage;

    public final LinearLayout toast;

    public final TextView tvMsg;

    private DialogLoadingBinding(LinearLayout rootView, ImageView ivImage, LinearLayout toast,
            TextView tvMsg) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.toast = toast;
        this.tvMsg = tvMsg;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false here; when attachToParent is set the root is added by addView
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoadingBinding bind(View rootView) {
        // Tracks the id last looked up, which is the one reported if the chain stops.
        int id;
        id = ViewIds.ivImage;
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivImage != null) {
            id = ViewIds.toast;
            LinearLayout toast = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (toast != null) {
                id = ViewIds.tvMsg;
                TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvMsg != null) {
                    // The root cast to LinearLayout happens only after all three lookups succeed,
                    // so a root of another type shows up here as a ClassCastException.
                    return new DialogLoadingBinding((LinearLayout) rootView, ivImage, toast, tvMsg);
                }
            }
        }
        // For example, when ivImage is found but toast is not, id is still ViewIds.toast and the
        // message names that resource; tvMsg is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
