/*
 * Binds the activity_keyboard_select layout: a LinearLayout root holding two RecyclerViews and a
 * Toolbar with a back ImageView and a title TextView. inflate creates the tree and passes it to
 * bind, which checks each of the five children in turn. bind returns the binding only when all
 * five are found; otherwise it throws, naming the first one missing.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKeyboardSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewLeft;

    @NonNull
    public final RecyclerView recyclerViewRight;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBack;

    @NonNull
    public final TextView toolbarTitle;

    private ActivityKeyboardSelectBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerViewLeft, @NonNull RecyclerView recyclerViewRight,
            @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.recyclerViewLeft = recyclerViewLeft;
        this.recyclerViewRight = recyclerViewRight;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKeyboardSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root comes back detached
        // and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKeyboardSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the View returned is this layout's root even when a
        // parent is given.
        View root = inflater.inflate(com.braberio.watermelon.control.ControlLayoutIds.activity_keyboard_select, parent, false);
        // parent must be non-null here, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKeyboardSelectBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it identifies the failed child.
        int id;
        missingId: {
            // The order is left list, right list, toolbar, back icon, title. For example, if both
            // the toolbar and the title are absent, the error names only toolbar.
            id = com.braberio.watermelon.control.ControlViewIds.recycler_view_left;
            RecyclerView recyclerViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLeft == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.recycler_view_right;
            RecyclerView recyclerViewRight = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRight == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The back icon and the title are looked up from rootView too, not from the toolbar,
            // so nesting them inside the toolbar still lets them be found.
            id = com.braberio.watermelon.control.ControlViewIds.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; another root type throws
            // ClassCastException here.
            return new ActivityKeyboardSelectBinding((LinearLayout) rootView, recyclerViewLeft, recyclerViewRight,
                    toolbar, toolbarBack, toolbarTitle);
        }
        // Reached only through break. getResourceName turns the stored id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
