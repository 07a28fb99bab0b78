/*
 * Binds the login layout's root and thirteen child views to typed fields, so callers reach each
 * view without their own lookups. Both inflate overloads build the view tree from
 * LayoutIds.activity_login and hand its root to bind. bind looks up each child by its ViewIds id,
 * in the order the fields are declared, and stops at the first one that is absent. The binding is
 * built only when every lookup succeeds, so each public field is non-null for as long as the
 * binding exists.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's root itself. bind casts it rather than looking it up by id, and getRoot exposes
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout toolBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView idLoginLogo;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView idGetCode;

  @NonNull
  public final LinearLayout etCodeInviteLl;

  @NonNull
  public final EditText etCodeInvite;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView cbAgreement;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout toolBarLayout, @NonNull ImageView ivBack, @NonNull ImageView idLoginLogo, @NonNull LinearLayout layoutPhone, @NonNull EditText etPhone, @NonNull LinearLayout layoutCode, @NonNull EditText etCode, @NonNull TextView idGetCode, @NonNull LinearLayout etCodeInviteLl, @NonNull EditText etCodeInvite, @NonNull TextView btnLogin, @NonNull ImageView checkBox, @NonNull TextView cbAgreement) {
    this.rootView = rootView;
    this.toolBarLayout = toolBarLayout;
    this.ivBack = ivBack;
    this.idLoginLogo = idLoginLogo;
    this.layoutPhone = layoutPhone;
    this.etPhone = etPhone;
    this.layoutCode = layoutCode;
    this.etCode = etCode;
    this.idGetCode = idGetCode;
    this.etCodeInviteLl = etCodeInviteLl;
    this.etCodeInvite = etCodeInvite;
    this.btnLogin = btnLogin;
    this.checkBox = checkBox;
    this.cbAgreement = cbAgreement;
  }

  /**
   * The return type is the narrower ConstraintLayout, so callers get the root without a cast while
   * the ViewBinding interface still sees a View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no parent LayoutParams to resolve against,
   * and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is the view bind needs. The parent is still passed so that LayoutParams are generated
    // for the root. Attaching is done by hand below, so attachToParent true with a null parent
    // ends in a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // The labeled block gives every failed lookup one exit. A break skips the constructor and
    // lands on the throw, with id still holding the view that was not found.
    missingId: {
      // For example, if the layout had no et_code view, the first six lookups succeed, id is left
      // at ViewIds.et_code, and the exception names that entry.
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

      id = ViewIds.id_login_logo;
      ImageView idLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (idLoginLogo == null) {
        break missingId;
      }

      id = ViewIds.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = ViewIds.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ViewIds.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = ViewIds.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = ViewIds.id_get_code;
      TextView idGetCode = ViewBindings.findChildViewById(rootView, id);
      if (idGetCode == null) {
        break missingId;
      }

      id = ViewIds.et_code_invite_ll;
      LinearLayout etCodeInviteLl = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInviteLl == null) {
        break missingId;
      }

      id = ViewIds.et_code_invite;
      EditText etCodeInvite = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInvite == null) {
        break missingId;
      }

      id = ViewIds.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ViewIds.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.cb_agreement;
      TextView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, because
      // none of the lookups above checks the root's own type.
      return new ActivityLoginBinding((ConstraintLayout) rootView, toolBarLayout, ivBack, idLoginLogo, layoutPhone, etPhone, layoutCode, etCode, idGetCode, etCodeInviteLl, etCodeInvite, btnLogin, checkBox, cbAgreement);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // reads as package:id/et_code instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
