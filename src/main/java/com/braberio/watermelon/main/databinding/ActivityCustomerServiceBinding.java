/*
 * Gives typed, final references to the views of the customer-service screen. These are a toolbar
 * with a back button and a LinearLayout with a text view for each of company, qq, wechat, phone
 * and beian. The qq and wechat entries add a copy button, and there are four divider views.
 * inflate builds the tree from R.layout.activity_customer_service and hands its root to bind. bind
 * resolves all eighteen children in a fixed order and returns an instance only when every one is
 * present. Otherwise it throws NullPointerException with the name of the first missing id. Fields
 * are set once in the private constructor and never change.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final TextView tvCompany;

  /**
   * Typed as plain View, like the other divider fields, so bind accepts any kind of view that
   * carries this id.
   */
  @NonNull
  public final View dividerCompany;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView btnCopyQq;

  @NonNull
  public final View dividerQq;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView btnCopyWechat;

  @NonNull
  public final View dividerWechat;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View dividerPhone;

  @NonNull
  public final LinearLayout llBeian;

  @NonNull
  public final TextView tvBeian;

  /**
   * Argument order matches the lookup order in bind. Several parameters share a type, so swapping
   * two of the same type would still compile but would point fields at the wrong views.
   */
  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull LinearLayout llCompany, @NonNull TextView tvCompany, @NonNull View dividerCompany, @NonNull LinearLayout llQq, @NonNull TextView tvQq, @NonNull TextView btnCopyQq, @NonNull View dividerQq, @NonNull LinearLayout llWechat, @NonNull TextView tvWechat, @NonNull TextView btnCopyWechat, @NonNull View dividerWechat, @NonNull LinearLayout llPhone, @NonNull TextView tvPhone, @NonNull View dividerPhone, @NonNull LinearLayout llBeian, @NonNull TextView tvBeian) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.llCompany = llCompany;
    this.tvCompany = tvCompany;
    this.dividerCompany = dividerCompany;
    this.llQq = llQq;
    this.tvQq = tvQq;
    this.btnCopyQq = btnCopyQq;
    this.dividerQq = dividerQq;
    this.llWechat = llWechat;
    this.tvWechat = tvWechat;
    this.btnCopyWechat = btnCopyWechat;
    this.dividerWechat = dividerWechat;
    this.llPhone = llPhone;
    this.tvPhone = tvPhone;
    this.dividerPhone = dividerPhone;
    this.llBeian = llBeian;
    this.tvBeian = tvBeian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is created detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here even when attaching, so the call returns the layout's root
    // rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // Lookups run in field order and stop at the first failure. For example, if both tv_qq and
    // btn_copy_qq are absent, the break happens at tv_qq, so the message names only tv_qq.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.ll_company;
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.divider_company;
      // The target is a plain View, so this lookup cannot hit a type mismatch; the typed lookups
      // above and below throw ClassCastException if their id belongs to a different kind of view.
      View dividerCompany = ViewBindings.findChildViewById(rootView, id);
      if (dividerCompany == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.btn_copy_qq;
      TextView btnCopyQq = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyQq == null) {
        break missingId;
      }

      id = R.id.divider_qq;
      View dividerQq = ViewBindings.findChildViewById(rootView, id);
      if (dividerQq == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.btn_copy_wechat;
      TextView btnCopyWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyWechat == null) {
        break missingId;
      }

      id = R.id.divider_wechat;
      View dividerWechat = ViewBindings.findChildViewById(rootView, id);
      if (dividerWechat == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.divider_phone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = R.id.ll_beian;
      LinearLayout llBeian = ViewBindings.findChildViewById(rootView, id);
      if (llBeian == null) {
        break missingId;
      }

      id = R.id.tv_beian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the cast requires rootView to be the
      // layout's LinearLayout root.
      return new ActivityCustomerServiceBinding((LinearLayout) rootView, toolbar, toolbarBack, llCompany, tvCompany, dividerCompany, llQq, tvQq, btnCopyQq, dividerQq, llWechat, tvWechat, btnCopyWechat, dividerWechat, llPhone, tvPhone, dividerPhone, llBeian, tvBeian);
    }
    // getResourceName turns the int id left by the failing lookup into its package:type/name form,
    // so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
