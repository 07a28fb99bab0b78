/*
 * Binds the title, the tv_bounce text, a check box, and btnCancel and btnSure of the
 * dialog_game_prompt layout. bind finds the five views under the LinearLayout root in that order
 * and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id. inflate always goes through bind.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.detail.R;

public final class DialogGamePromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvBounce;

  /**
   * Typed as CheckBox, so a view of another class with this id fails with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  /**
   * Private and takes only views that bind has checked, so every public field is non-null.
   */
  private DialogGamePromptBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvBounce, @NonNull CheckBox checkBox, @NonNull TextView btnCancel, @NonNull TextView btnSure) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvBounce = tvBounce;
    this.checkBox = checkBox;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGamePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGamePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGamePromptBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // If check_box is missing, id holds R.id.check_box when the block is left. tv_title and
    // tv_bounce have been found, but btn_cancel and btn_sure are never looked up.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_bounce;
      TextView tvBounce = ViewBindings.findChildViewById(rootView, id);
      if (tvBounce == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      return new DialogGamePromptBinding((LinearLayout) rootView, tvTitle, tvBounce, checkBox, btnCancel, btnSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
