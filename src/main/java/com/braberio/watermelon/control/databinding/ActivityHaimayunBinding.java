/*
 * Binds the activity_haimayun layout to typed fields: the root ConstraintLayout, a
 * FragmentContainerView and a background ImageView. Both inflate overloads end in bind, which
 * looks up each required child by id. It either returns a fully populated instance or throws, so a
 * caller never holds a half-bound object.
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

public final class ActivityHaimayunBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, exposed under the layout's own name. bind fills it by
     * casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final ImageView imageViewGameBg;

    private ActivityHaimayunBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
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
    public static ActivityHaimayunBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHaimayunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below. The returned View is
        // therefore the layout's own root, never the parent, while parent still supplies layout
        // params.
        View root = inflater.inflate(com.braberio.watermelon.control.ControlLayoutIds.activity_haimayun, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHaimayunBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that the throw after the block can name the view that
        // was missing.
        int id;
        missingId: {
            // If the layout root is not a ConstraintLayout, this cast throws ClassCastException
            // rather than the missing-view error.
            ConstraintLayout content = (ConstraintLayout) rootView;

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

            return new ActivityHaimayunBinding((ConstraintLayout) rootView, content, fragmentContainerView,
                    imageViewGameBg);
        }
        // Reached only through break. For example, if the fragment container is found but
        // image_view_game_bg is not, id still holds image_view_game_bg and the message ends with
        // that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
