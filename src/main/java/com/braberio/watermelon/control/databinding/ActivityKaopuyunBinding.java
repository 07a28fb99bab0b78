/*
 * Wraps the activity_kaopuyun layout: its ConstraintLayout root, a FragmentContainerView and a
 * game background ImageView. inflate builds the view tree and hands it to bind, which resolves
 * every child by id before constructing the binding, or throws naming the first child it cannot
 * find.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKaopuyunBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root view itself, taken by a cast in bind. No child lookup fills it.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final ImageView imageViewGameBg;

    private ActivityKaopuyunBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
            @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView imageViewGameBg) {
        this.rootView = rootView;
        this.content = content;
        this.fragmentContainerView = fragmentContainerView;
        this.imageViewGameBg = imageViewGameBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKaopuyunBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKaopuyunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; attaching is done by hand below, so root is always the
        // inflated layout and not the parent.
        View root = inflater.inflate(com.braberio.watermelon.control.ControlLayoutIds.activity_kaopuyun, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKaopuyunBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so a failed lookup can be reported by name after
        // breaking out of the block.
        int id;
        missingId: {
            // Assumes the layout root is a ConstraintLayout; any other root type fails here with
            // ClassCastException.
            ConstraintLayout content = (ConstraintLayout) rootView;

            // Lookups run in a fixed order, so if both children are absent, only
            // fragment_container_view is reported.
            id = com.braberio.watermelon.control.ControlViewIds.fragment_container_view;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.image_view_game_bg;
            ImageView imageViewGameBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewGameBg == null) {
                break missingId;
            }

            return new ActivityKaopuyunBinding((ConstraintLayout) rootView, content, fragmentContainerView,
                    imageViewGameBg);
        }
        // Runs only after a break. id still holds the failed lookup's id, and getResourceName
        // turns it into the full resource name appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
