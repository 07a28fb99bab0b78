/*
 * Binds the dialog_exit_reason layout. It has a LinearLayout root holding an exit reason text, a
 * confirm button, and a session-id row with its text and a copy icon. inflate builds the views and
 * passes the root to bind. bind looks up the five children by id in a fixed order and returns a
 * binding only when all are present; otherwise it throws, naming the first one it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogExitReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A TextView that serves as the confirm button; it is bound here as a TextView, not a Button.
     */
    @NonNull
    public final TextView btnConfirmExit;

    @NonNull
    public final ImageView btnCopyExitSessionId;

    /**
     * The container row for the session id; its text and copy icon are separate fields, found from
     * the root.
     */
    @NonNull
    public final LinearLayout layoutExitSessionId;

    @NonNull
    public final TextView tvExitReason;

    @NonNull
    public final TextView tvExitSessionId;

    private DialogExitReasonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirmExit,
            @NonNull ImageView btnCopyExitSessionId, @NonNull LinearLayout layoutExitSessionId,
            @NonNull TextView tvExitReason, @NonNull TextView tvExitSessionId) {
        this.rootView = rootView;
        this.btnConfirmExit = btnConfirmExit;
        this.btnCopyExitSessionId = btnCopyExitSessionId;
        this.layoutExitSessionId = layoutExitSessionId;
        this.tvExitReason = tvExitReason;
        this.tvExitSessionId = tvExitSessionId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must attach or show the root itself, for example as
        // a dialog's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so root is this layout's own root; the manual attach follows
        // only on request.
        View root = inflater.inflate(com.braberio.watermelon.control.ControlLayoutIds.dialog_exit_reason, parent, false);
        // A null parent combined with attachToParent true fails here, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitReasonBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so a break can be reported with the right view.
        int id;
        missingId: {
            // Order matters for the message: confirm button, copy icon, session row, reason text,
            // session text. The first absent one in this order is named.
            id = com.braberio.watermelon.control.ControlViewIds.btn_confirm_exit;
            TextView btnConfirmExit = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmExit == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.btn_copy_exit_session_id;
            ImageView btnCopyExitSessionId = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyExitSessionId == null) {
                break missingId;
            }

            // The session text and copy icon are found by searching from rootView, so they resolve
            // whether or not they sit inside this row.
            id = com.braberio.watermelon.control.ControlViewIds.layout_exit_session_id;
            LinearLayout layoutExitSessionId = ViewBindings.findChildViewById(rootView, id);
            if (layoutExitSessionId == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.tv_exit_reason;
            TextView tvExitReason = ViewBindings.findChildViewById(rootView, id);
            if (tvExitReason == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.tv_exit_session_id;
            TextView tvExitSessionId = ViewBindings.findChildViewById(rootView, id);
            if (tvExitSessionId == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root throws ClassCastException
            // rather than the missing-view exception.
            return new DialogExitReasonBinding((LinearLayout) rootView, btnConfirmExit, btnCopyExitSessionId,
                    layoutExitSessionId, tvExitReason, tvExitSessionId);
        }
        // Only reached by break. For example, a missing tv_exit_reason leaves id set to
        // tv_exit_reason, and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
