/*
 * Binds the dialog_captcha layout. inflate builds the view tree, and bind resolves its six
 * required children, in declaration order, into the final fields of a new instance whose root is a
 * BLLinearLayout. A missing child makes bind throw a NullPointerException naming that child's
 * resource, so a partly filled binding is never returned.
 */
package com.braberio.watermelon.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DialogCaptchaBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final BLTextView btnCancel;

  public final BLTextView btnConfirm;

  public final EditText etCaptcha;

  public final ImageView ivCaptcha;

  public final ProgressBar progressCaptcha;

  public final TextView tvRefresh;

  /**
   * Private so that only bind, which has already null-checked every argument, can create
   * instances.
   */
  private DialogCaptchaBinding(BLLinearLayout rootView, BLTextView btnCancel,
      BLTextView btnConfirm, EditText etCaptcha, ImageView ivCaptcha,
      ProgressBar progressCaptcha, TextView tvRefresh) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etCaptcha = etCaptcha;
    this.ivCaptcha = ivCaptcha;
    this.progressCaptcha = progressCaptcha;
    this.tvRefresh = tvRefresh;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogCaptchaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCaptchaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. Attaching, when
    // requested, is done by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a BLLinearLayout for the cast in the return. Because the lookups run first, a
   * wrong root type shows up only after all six children are found.
   */
  public static DialogCaptchaBinding bind(View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // A break leaves this block with id set to the lookup that failed, so the code after it
    // reports the first missing view in lookup order.
    missingId: {
      id = ViewIds.btn_cancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = ViewIds.iv_captcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = ViewIds.progress_captcha;
      ProgressBar progressCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (progressCaptcha == null) {
        break missingId;
      }

      id = ViewIds.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new DialogCaptchaBinding((BLLinearLayout) rootView, btnCancel, btnConfirm, etCaptcha,
          ivCaptcha, progressCaptcha, tvRefresh);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
