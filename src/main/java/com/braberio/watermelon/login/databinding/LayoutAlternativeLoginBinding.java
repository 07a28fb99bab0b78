/*
 * Binds the layout_alternative_login layout. inflate creates the tree from that resource, and bind
 * resolves two LinearLayouts and three TextViews beneath a RelativeLayout root into final fields.
 * Lookups run in declaration order and stop at the first missing id, which bind reports in a
 * NullPointerException rather than returning a partial binding.
 */
package com.braberio.watermelon.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LayoutAlternativeLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout llLogin;

  public final LinearLayout llOtherWay;

  public final TextView tvOtherPhone;

  public final TextView tvQqLogin;

  public final TextView tvWxLogin;

  /**
   * Private so that instances come only from bind, with every reference non-null.
   */
  private LayoutAlternativeLoginBinding(RelativeLayout rootView,
      LinearLayout llLogin, LinearLayout llOtherWay,
      TextView tvOtherPhone, TextView tvQqLogin, TextView tvWxLogin) {
    this.rootView = rootView;
    this.llLogin = llLogin;
    this.llOtherWay = llOtherWay;
    this.tvOtherPhone = tvOtherPhone;
    this.tvQqLogin = tvQqLogin;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutAlternativeLoginBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  public static LayoutAlternativeLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root; the explicit addView below
    // attaches it and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_alternative_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root for the final cast. Views are searched only below rootView, in
   * the order the fields are declared.
   */
  public static LayoutAlternativeLoginBinding bind(View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // On a break, id still holds the failed lookup. For example, it is ViewIds.tv_qq_login when
    // that view is absent, and tv_wx_login is then never searched.
    missingId: {
      id = ViewIds.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = ViewIds.ll_other_way;
      LinearLayout llOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (llOtherWay == null) {
        break missingId;
      }

      id = ViewIds.tv_other_phone;
      TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_qq_login;
      TextView tvQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQqLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_wx_login;
      TextView tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      return new LayoutAlternativeLoginBinding((RelativeLayout) rootView, llLogin, llOtherWay,
          tvOtherPhone, tvQqLogin, tvWxLogin);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
