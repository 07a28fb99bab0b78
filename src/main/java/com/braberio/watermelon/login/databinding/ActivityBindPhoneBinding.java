/*
 * Binds the toolbar, back icon, phone and code inputs, the id_get_code text, and the bind and skip
 * buttons of the activity_bind_phone layout. Layout and view ids come from LayoutIds and ViewIds
 * rather than from an R class. bind finds the seven views under the ConstraintLayout root in that
 * order. Before any binding is built, it throws and names the first missing id.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout toolBarLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * A view with this id that is not an EditText makes bind fail with ClassCastException on
   * assignment; the same holds for etCode.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView idGetCode;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final TextView btnSkip;

  /**
   * Private; bind passes it only views it has found, so none of the fields is ever null.
   */
  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout toolBarLayout, @NonNull ImageView ivBack, @NonNull EditText etPhone, @NonNull EditText etCode, @NonNull TextView idGetCode, @NonNull TextView btnBind, @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.toolBarLayout = toolBarLayout;
    this.ivBack = ivBack;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.idGetCode = idGetCode;
    this.btnBind = btnBind;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached from LayoutIds.activity_bind_phone. The given parent, if any, is used
    // for the root's layout params.
    View root = inflater.inflate(LayoutIds.activity_bind_phone, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // For example, a missing et_code breaks out with id equal to ViewIds.et_code. By then
    // tool_bar_layout, iv_back and et_phone have been found, and the last three lookups are
    // skipped.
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

      id = ViewIds.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      id = ViewIds.btn_bind;
      TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = ViewIds.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, toolBarLayout, ivBack, etPhone, etCode, idGetCode, btnBind, btnSkip);
    }
    // Looks up the resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
