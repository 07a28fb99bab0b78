/*
 * Binds the dialog_pay_web_bottom layout: a ConstraintLayout root with a FrameLayout under id
 * fragment_container, exposed as fragmentContainer. The inflate overloads create the tree and pass
 * its root to bind, which resolves that single child and throws if it is absent.
 */
package com.braberio.watermelon.core.res.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class DialogPayWebBottomBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout fragmentContainer;

    private DialogPayWebBottomBinding(ConstraintLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogPayWebBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPayWebBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so this method controls attachment; with attachToParent true, parent
        // must be non-null for addView.
        View root = inflater.inflate(LayoutIds.dialog_pay_web_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPayWebBottomBinding bind(View rootView) {
        int id;
        id = ViewIds.fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            // The root is cast to ConstraintLayout only after the child lookup succeeds, so a
            // wrong root type surfaces here as a ClassCastException.
            return new DialogPayWebBottomBinding((ConstraintLayout) rootView, fragmentContainer);
        }
        // Only one lookup exists, so id here is always ViewIds.fragment_container and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
