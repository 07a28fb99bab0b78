/*
 * Binds the dialog_privacy_authorization layout: a title, a message and two action views under a
 * LinearLayout root. inflate and bind form a single path: the first creates the tree, and the
 * second resolves four ids and either builds the object or throws. A thrown error names the first
 * id that was not found. The stored references are final and non-null.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * Only bind creates instances, and only when every lookup succeeded.
 */
public final class DialogPrivacyAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  private DialogPrivacyAuthorizationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull TextView btnCancel, @NonNull TextView btnSure) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred to the check below; with attachToParent true and parent null, addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_privacy_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAuthorizationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    missingId: {
      // The search covers only the views under rootView, so a tv_title id that other layouts also
      // use cannot pick up a view from outside this dialog.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // Reached with all four views present; the cast expects a LinearLayout as the layout's top
      // view.
      return new DialogPrivacyAuthorizationBinding((LinearLayout) rootView, tvTitle, tvMessage, btnCancel, btnSure);
    }
    // Example: if btn_cancel is the first id not found, id holds R.id.btn_cancel, and its resource
    // name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
