/*
 * Binds the views of the about-us screen layout to typed fields, so callers can reach them without
 * doing their own lookups. Either inflate overload inflates the layout without attaching it, adds
 * it to the given parent only when asked, and then hands the root to bind. bind resolves each
 * child by id and builds the instance through the private constructor. bind casts the root to
 * LinearLayout, so the layout's top element must be one. Every field is final and set once, and a
 * failed lookup throws a NullPointerException that names the resource instead of leaving a field
 * null.
 */
package com.braberio.watermelon.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.braberio.watermelon.main.LayoutIds;
import com.braberio.watermelon.main.IdRes;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAppRegisterNumber;

  /**
   * A separate view from tvAppRegisterNumber, because bind looks the two up under different ids.
   */
  @NonNull
  public final TextView tvAppRegisterNumber1;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppname;

  @NonNull
  public final TextView tvLoginServicePrivacy;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSdkVersion;

  @NonNull
  public final TextView tvWx;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llQq, @NonNull LinearLayout llWx,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull TextView tvAppRegisterNumber, @NonNull TextView tvAppRegisterNumber1,
      @NonNull TextView tvAppVersion, @NonNull TextView tvAppname,
      @NonNull TextView tvLoginServicePrivacy, @NonNull TextView tvPhone, @NonNull TextView tvQq,
      @NonNull TextView tvSdkVersion, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llPhone = llPhone;
    this.llQq = llQq;
    this.llWx = llWx;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvAppRegisterNumber = tvAppRegisterNumber;
    this.tvAppRegisterNumber1 = tvAppRegisterNumber1;
    this.tvAppVersion = tvAppVersion;
    this.tvAppname = tvAppname;
    this.tvLoginServicePrivacy = tvLoginServicePrivacy;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvSdkVersion = tvSdkVersion;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view handed to bind, so changes made through it show up in the displayed layout.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while adding it is left to the explicit step below.
    View root = inflater.inflate(LayoutIds.activity_about_us, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed; for example, if ll_qq is absent, id is IdRes.ll_qq when the block
    // is left and the message names that resource.
    missingId: {
      id = IdRes.iv_logo;
      // Each lookup searches rootView's descendants for the id; the cast assumes the layout gives
      // this id to an ImageView, otherwise it throws ClassCastException.
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = IdRes.ll_phone;
      LinearLayout llPhone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = IdRes.ll_qq;
      LinearLayout llQq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = IdRes.ll_wx;
      LinearLayout llWx = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.toolbar_back;
      FrameLayout toolbarBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = IdRes.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = IdRes.tv_app_register_number;
      TextView tvAppRegisterNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppRegisterNumber == null) {
        break missingId;
      }

      id = IdRes.tv_app_register_number1;
      TextView tvAppRegisterNumber1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppRegisterNumber1 == null) {
        break missingId;
      }

      id = IdRes.tv_app_version;
      TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = IdRes.tv_appname;
      TextView tvAppname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppname == null) {
        break missingId;
      }

      id = IdRes.tv_login_service_privacy;
      TextView tvLoginServicePrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginServicePrivacy == null) {
        break missingId;
      }

      id = IdRes.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = IdRes.tv_qq;
      TextView tvQq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = IdRes.tv_sdk_version;
      TextView tvSdkVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSdkVersion == null) {
        break missingId;
      }

      id = IdRes.tv_wx;
      TextView tvWx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups have succeeded, so no field of the new binding
      // is null.
      return new ActivityAboutUsBinding((LinearLayout) rootView, ivLogo, llPhone, llQq, llWx,
          toolbar, toolbarBack, toolbarTitle, tvAppRegisterNumber, tvAppRegisterNumber1,
          tvAppVersion, tvAppname, tvLoginServicePrivacy, tvPhone, tvQq, tvSdkVersion, tvWx);
    }
    // getResourceName turns the numeric id into its package:type/name form and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get the missing view's name here instead of hitting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
