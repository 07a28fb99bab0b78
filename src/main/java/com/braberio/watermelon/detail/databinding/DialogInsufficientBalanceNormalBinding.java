/*
 * Binds the image, title, message and cancel button, the btn_to_pay container and the
 * tv_positive_btn text of the dialog_insufficient_balance_normal layout. bind looks up these six
 * views under the LinearLayout root in that order, throwing on the first missing id, and only then
 * builds the binding. Both inflate forms pass through bind.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.detail.R;

public final class DialogInsufficientBalanceNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogImg;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView btnCancel;

  /**
   * A FrameLayout, not a TextView, so a view of another class with this id fails when bind assigns
   * it.
   */
  @NonNull
  public final FrameLayout btnToPay;

  @NonNull
  public final TextView tvPositiveBtn;

  /**
   * Reached only from bind after all six lookups succeed, which is why every field can be marked
   * non-null.
   */
  private DialogInsufficientBalanceNormalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogImg, @NonNull TextView tvDialogTitle, @NonNull TextView tvDialogMsg, @NonNull TextView btnCancel, @NonNull FrameLayout btnToPay, @NonNull TextView tvPositiveBtn) {
    this.rootView = rootView;
    this.ivDialogImg = ivDialogImg;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogMsg = tvDialogMsg;
    this.btnCancel = btnCancel;
    this.btnToPay = btnToPay;
    this.tvPositiveBtn = tvPositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsufficientBalanceNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no layout params are generated for the root from the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsufficientBalanceNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_insufficient_balance_normal, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after an unattached inflate; a null parent with attachToParent
      // true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsufficientBalanceNormalBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // Leaving this block by break skips the return. A missing tv_dialog_msg leaves id at
    // R.id.tv_dialog_msg, so the message names it even if later views are also absent.
    missingId: {
      id = R.id.iv_dialog_img;
      ImageView ivDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_to_pay;
      FrameLayout btnToPay = ViewBindings.findChildViewById(rootView, id);
      if (btnToPay == null) {
        break missingId;
      }

      id = R.id.tv_positive_btn;
      TextView tvPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveBtn == null) {
        break missingId;
      }

      return new DialogInsufficientBalanceNormalBinding((LinearLayout) rootView, ivDialogImg, tvDialogTitle, tvDialogMsg, btnCancel, btnToPay, tvPositiveBtn);
    }
    // getResourceName gives the package, type and entry of the id, so the failure reads as a name
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
