/*
 * Binds the view_floating_toast layout, a FrameLayout root with two ImageViews exposed as
 * floatClose and imageView. inflate builds the tree and hands the root to bind. bind looks up
 * float_close first and image_view second, building the instance only when both are found and
 * otherwise throwing with the first absent id.
 */
package com.braberio.watermelon.core.res.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import resources.LayoutIds;
import resources.ViewIds;

public final class ViewFloatingToastBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView floatClose;

    public final ImageView imageView;

    private ViewFloatingToastBinding(FrameLayout rootView, ImageView floatClose, ImageView imageView) {
        this.rootView = rootView;
        this.floatClose = floatClose;
        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Without a parent the result is detached, and the caller decides where to add getRoot.
     */
    public static ViewFloatingToastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFloatingToastBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_floating_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFloatingToastBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so the failure message below names the view whose
        // lookup failed.
        id = ViewIds.float_close;
        ImageView floatClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (floatClose != null) {
            id = ViewIds.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                return new ViewFloatingToastBinding((FrameLayout) rootView, floatClose, imageView);
            }
        }
        // Example: a layout missing only image_view yields a message ending in the resource name
        // for ViewIds.image_view, since float_close was already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
