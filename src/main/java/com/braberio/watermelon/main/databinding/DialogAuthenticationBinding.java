/*
 * Gives typed access to the dialog_authentication layout, which holds three text views under a
 * LinearLayout root. inflate produces the tree and passes it to bind. bind finds the content view
 * and the two side views by id, in that order. It builds the object only when all three are
 * present, and otherwise throws with the first missing id's resource name. Callers read the views
 * through the final fields and the root through getRoot.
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
 * The private constructor is reached only from bind after its null checks, so all three fields
 * hold real views.
 */
public final class DialogAuthenticationBinding implements ViewBinding {
  /**
   * The dialog's top view; bind casts the given root to LinearLayout, so the layout's top view
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAuthenticationContentTv;

  @NonNull
  public final TextView dialogAuthenticationLeftCd;

  @NonNull
  public final TextView dialogAuthenticationRightCd;

  private DialogAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogAuthenticationContentTv, @NonNull TextView dialogAuthenticationLeftCd, @NonNull TextView dialogAuthenticationRightCd) {
    this.rootView = rootView;
    this.dialogAuthenticationContentTv = dialogAuthenticationContentTv;
    this.dialogAuthenticationLeftCd = dialogAuthenticationLeftCd;
    this.dialogAuthenticationRightCd = dialogAuthenticationRightCd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Used with a parent, the inflater takes layout params from it; the root is added to parent
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenticationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    missingId: {
      id = R.id.dialog_authentication_content_tv;
      // A null result ends the block at once and skips the remaining two lookups.
      TextView dialogAuthenticationContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_authentication_left_cd;
      TextView dialogAuthenticationLeftCd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationLeftCd == null) {
        break missingId;
      }

      id = R.id.dialog_authentication_right_cd;
      TextView dialogAuthenticationRightCd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationRightCd == null) {
        break missingId;
      }

      // All three views were found; the root is stored as the LinearLayout that getRoot later
      // returns.
      return new DialogAuthenticationBinding((LinearLayout) rootView, dialogAuthenticationContentTv, dialogAuthenticationLeftCd, dialogAuthenticationRightCd);
    }
    // Example: with the content view present but dialog_authentication_left_cd missing, id stays
    // at that id and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
