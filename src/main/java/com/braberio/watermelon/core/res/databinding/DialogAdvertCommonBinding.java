/*
 * Binds the views of the dialog_advert_common layout to typed public fields so callers can reach
 * them without repeated lookups. Either inflate overload creates the view tree and passes its root
 * to bind. bind resolves seven required child views in a fixed order and builds the instance
 * through the private constructor. As soon as one lookup finds nothing, the chain stops and bind
 * throws a NullPointerException naming that view's id. The fields are final, so one instance keeps
 * pointing at the same views for its lifetime.
 */
package com.braberio.watermelon.core.res.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class DialogAdvertCommonBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed through getRoot; bind casts it to FrameLayout, so a
     * root of another type fails with a ClassCastException.
     */
    private final FrameLayout rootView;

    public final ConstraintLayout content;

    public final TextView dialogAdvertCommonClickCancel;

    public final TextView dialogAdvertCommonClickConfirm;

    public final LinearLayout dialogAdvertCommonClickLayout;

    public final TextView dialogAdvertCommonClickTv;

    public final ImageView dialogAdvertCommonIv;

    public final ImageView imageClose;

    private DialogAdvertCommonBinding(FrameLayout rootView, ConstraintLayout content, TextView dialogAdvertCommonClickCancel, TextView dialogAdvertCommonClickConfirm, LinearLayout dialogAdvertCommonClickLayout, TextView dialogAdvertCommonClickTv, ImageView dialogAdvertCommonIv, ImageView imageClose) {
        this.rootView = rootView;
        this.content = content;
        this.dialogAdvertCommonClickCancel = dialogAdvertCommonClickCancel;
        this.dialogAdvertCommonClickConfirm = dialogAdvertCommonClickConfirm;
        this.dialogAdvertCommonClickLayout = dialogAdvertCommonClickLayout;
        this.dialogAdvertCommonClickTv = dialogAdvertCommonClickTv;
        this.dialogAdvertCommonIv = dialogAdvertCommonIv;
        this.imageClose = imageClose;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the caller decides where getRoot ends
     * up.
     */
    public static DialogAdvertCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAdvertCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // parameters and the returned view is the layout root rather than parent; a true flag with
        // a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.dialog_advert_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAdvertCommonBinding bind(View rootView) {
        // Holds the id of the view being looked up, so when the chain stops it still names the
        // view that was missing.
        int id;
        id = ViewIds.content;
        // Each cast assumes the layout declares that widget type under the id; a different type
        // throws ClassCastException rather than reaching the missing-view message.
        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = ViewIds.dialog_advert_common_click_cancel;
            TextView dialogAdvertCommonClickCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogAdvertCommonClickCancel != null) {
                id = ViewIds.dialog_advert_common_click_confirm;
                TextView dialogAdvertCommonClickConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dialogAdvertCommonClickConfirm != null) {
                    id = ViewIds.dialog_advert_common_click_layout;
                    LinearLayout dialogAdvertCommonClickLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (dialogAdvertCommonClickLayout != null) {
                        id = ViewIds.dialog_advert_common_click_tv;
                        TextView dialogAdvertCommonClickTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (dialogAdvertCommonClickTv != null) {
                            id = ViewIds.dialog_advert_common_iv;
                            ImageView dialogAdvertCommonIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (dialogAdvertCommonIv != null) {
                                id = ViewIds.image_close;
                                ImageView imageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageClose != null) {
                                    // Reached only when all seven lookups returned non-null views.
                                    return new DialogAdvertCommonBinding((FrameLayout) rootView, content, dialogAdvertCommonClickCancel, dialogAdvertCommonClickConfirm, dialogAdvertCommonClickLayout, dialogAdvertCommonClickTv, dialogAdvertCommonIv, imageClose);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if content and the cancel view resolve but the confirm view does not, id still
        // equals dialog_advert_common_click_confirm, and the exception text is the prefix followed
        // by that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
