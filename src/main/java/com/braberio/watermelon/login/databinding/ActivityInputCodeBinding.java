/*
 * Binds the toolbar, back icon, message text, the verification_code_input view and the
 * tv_code_time text of the activity_input_code layout, with ids taken from LayoutIds and ViewIds.
 * bind checks the five views in that order under the ConstraintLayout root and builds the binding
 * only when all are present. A missing view ends in a NullPointerException that names it.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.braberio.watermelon.core.base.ui.view.VerificationCodeView;

public final class ActivityInputCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout toolBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMessage;

  /**
   * Typed as VerificationCodeView, so the view with this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final VerificationCodeView verificationCodeInput;

  @NonNull
  public final TextView tvCodeTime;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityInputCodeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout toolBarLayout, @NonNull ImageView ivBack, @NonNull TextView tvMessage, @NonNull VerificationCodeView verificationCodeInput, @NonNull TextView tvCodeTime) {
    this.rootView = rootView;
    this.toolBarLayout = toolBarLayout;
    this.ivBack = ivBack;
    this.tvMessage = tvMessage;
    this.verificationCodeInput = verificationCodeInput;
    this.tvCodeTime = tvCodeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_input_code, parent, false);
    // Attaching is left to this step so that inflate can still pass parent for layout params;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputCodeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // If verification_code_input is absent, the break leaves id at
    // ViewIds.verification_code_input, so the message names it and tv_code_time is not checked.
    missingId: {
      id = ViewIds.tool_bar_layout;
      FrameLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.verification_code_input;
      VerificationCodeView verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = ViewIds.tv_code_time;
      TextView tvCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityInputCodeBinding((ConstraintLayout) rootView, toolBarLayout, ivBack, tvMessage, verificationCodeInput, tvCodeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
