/*
 * Binds the phone-verification layout's LinearLayout root and six child views to typed fields: the
 * toolbar, its back container, the phone and code inputs, idGetCode and btnNext. Both inflate
 * overloads inflate R.layout.activity_authentication_phone and pass the root to bind. bind looks
 * up each child in field order and throws at the first one missing, so callers of a returned
 * binding never see a null view.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

public final class ActivityAuthenticationPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView idGetCode;

  @NonNull
  public final TextView btnNext;

  private ActivityAuthenticationPhoneBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull EditText etPhone, @NonNull EditText etCode, @NonNull TextView idGetCode, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.idGetCode = idGetCode;
    this.btnNext = btnNext;
  }

  /**
   * Returns the stored root as a LinearLayout; the ViewBinding interface only asks for a View, so
   * the narrower type saves callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for LayoutParams here. Manual attachment follows, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authentication_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationPhoneBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // Lookups run from toolbar to btnNext. The first null one breaks out, and later ids are never
    // looked up.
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

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.id_get_code;
      TextView idGetCode = ViewBindings.findChildViewById(rootView, id);
      if (idGetCode == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Built only when all six views were found. The root cast throws ClassCastException unless
      // the layout's root is a LinearLayout.
      return new ActivityAuthenticationPhoneBinding((LinearLayout) rootView, toolbar, toolbarBack, etPhone, etCode, idGetCode, btnNext);
    }
    // For example, a layout without et_code leaves id at R.id.et_code after toolbar, toolbar_back
    // and et_phone succeed, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
