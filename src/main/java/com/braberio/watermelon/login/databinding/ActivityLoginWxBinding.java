/*
 * Holds typed references to the root and the eleven required child views of one inflated layout,
 * so callers can reach them without repeated id lookups. Both inflate overloads build the view
 * tree from LayoutIds.activity_login_wx and pass it to bind. bind resolves each child id in a
 * fixed order and either constructs the binding or throws. Every field is final and set only by
 * the private constructor, so a binding exists only when every view was found.
 */
package com.braberio.watermelon.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityLoginWxBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the view it is given to that type.
   */
  private final ConstraintLayout rootView;

  public final TextView btnPhoneLogin;

  public final BLTextView btnWxLogin;

  public final TextView cbAgreement;

  public final ImageView checkBox;

  public final ConstraintLayout clLoginAgreement;

  public final BLEditText etCode;

  public final BLLinearLayout etCodeLl;

  public final ImageView idLoginLogo;

  public final ImageView ivBack;

  public final FrameLayout toolBarLayout;

  public final BLImageView topBg;

  /**
   * Private so that instances come only from bind, after every reference has been checked
   * non-null.
   */
  private ActivityLoginWxBinding(ConstraintLayout rootView, TextView btnPhoneLogin,
      BLTextView btnWxLogin, TextView cbAgreement, ImageView checkBox,
      ConstraintLayout clLoginAgreement, BLEditText etCode,
      BLLinearLayout etCodeLl, ImageView idLoginLogo, ImageView ivBack,
      FrameLayout toolBarLayout, BLImageView topBg) {
    this.rootView = rootView;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnWxLogin = btnWxLogin;
    this.cbAgreement = cbAgreement;
    this.checkBox = checkBox;
    this.clLoginAgreement = clLoginAgreement;
    this.etCode = etCode;
    this.etCodeLl = etCodeLl;
    this.idLoginLogo = idLoginLogo;
    this.ivBack = ivBack;
    this.toolBarLayout = toolBarLayout;
    this.topBg = topBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginWxBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout without parent layout params and
    // leaves it unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginWxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's own root
    // rather than the parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(LayoutIds.activity_login_wx, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException, and
   * it does so only after all eleven lookups succeed. findChildViewById searches only the
   * descendants of rootView.
   */
  public static ActivityLoginWxBinding bind(View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. id still holds the
    // failing id: if etCode is absent, for example, id equals ViewIds.et_code and the later views
    // are never looked up.
    missingId: {
      id = ViewIds.btn_phone_login;
      TextView btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = ViewIds.btn_wx_login;
      BLTextView btnWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = ViewIds.cb_agreement;
      TextView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = ViewIds.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.cl_login_agreement;
      ConstraintLayout clLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clLoginAgreement == null) {
        break missingId;
      }

      id = ViewIds.et_code;
      BLEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = ViewIds.et_code_ll;
      BLLinearLayout etCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (etCodeLl == null) {
        break missingId;
      }

      id = ViewIds.id_login_logo;
      ImageView idLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (idLoginLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.tool_bar_layout;
      FrameLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = ViewIds.top_bg;
      BLImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      return new ActivityLoginWxBinding((ConstraintLayout) rootView, btnPhoneLogin, btnWxLogin,
          cbAgreement, checkBox, clLoginAgreement, etCode, etCodeLl, idLoginLogo, ivBack,
          toolBarLayout, topBg);
    }
    // Reached only through a break; turns the failing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
