/*
 * Binds the fragment_web layout, a ConstraintLayout root with a LinearLayout under id
 * web_container exposed as webContainer. inflate creates the tree and delegates to bind, which
 * resolves the container and throws a NullPointerException naming web_container if it is missing.
 */
package com.braberio.watermelon.core.res.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class FragmentWebBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout webContainer;

    private FragmentWebBinding(ConstraintLayout rootView, LinearLayout webContainer) {
        this.rootView = rootView;
        this.webContainer = webContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, supplies layout parameters during inflation; attachment happens
        // separately through addView only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWebBinding bind(View rootView) {
        int id;
        id = ViewIds.web_container;
        // The cast requires the view at web_container to be a LinearLayout; any other widget type
        // throws ClassCastException instead of the missing-view error.
        LinearLayout webContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (webContainer != null) {
            return new FragmentWebBinding((ConstraintLayout) rootView, webContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
