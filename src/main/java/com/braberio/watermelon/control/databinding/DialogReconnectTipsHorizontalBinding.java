/*
 * Binds the dialog_reconnect_tips_horizontal layout, whose root and four of its five children are
 * BL-prefixed view types from the com.noober.background library. inflate creates the tree and
 * optionally attaches it, then bind looks each child up by id and stores it in a final field.
 * Binding fails fast with a named-id exception if any child is absent, so a constructed instance
 * has every field set.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.control.ControlViewIds;
import com.braberio.watermelon.control.ControlLayoutIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogReconnectTipsHorizontalBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with its concrete BLConstraintLayout type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnReconnect;

  @NonNull
  public final BLTextView btnRestartGame;

  @NonNull
  public final BLTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after all five lookups return non-null views.
   */
  private DialogReconnectTipsHorizontalBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnCancel, @NonNull BLTextView btnReconnect,
      @NonNull BLTextView btnRestartGame, @NonNull BLTextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReconnect = btnReconnect;
    this.btnRestartGame = btnRestartGame;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReconnectTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReconnectTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching manually keeps layout params from parent without adding
    // the view twice.
    View root = inflater.inflate(ControlLayoutIds.dialog_reconnect_tips_horizontal, parent, false);
    // With attachToParent true, a null parent would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReconnectTipsHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block is the only way to reach the error path, and id then
    // holds the child that was not found.
    missingId: {
      id = ControlViewIds.btn_cancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ControlViewIds.btn_reconnect;
      BLTextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = ControlViewIds.btn_restart_game;
      BLTextView btnRestartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartGame == null) {
        break missingId;
      }

      id = ControlViewIds.tv_tips;
      BLTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = ControlViewIds.tv_title;
      // tvTitle is a plain TextView, so a BLTextView or any other TextView subclass under this id
      // also binds.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a BLConstraintLayout; a plain ConstraintLayout root
      // would throw ClassCastException here.
      return new DialogReconnectTipsHorizontalBinding((BLConstraintLayout) rootView, btnCancel,
          btnReconnect, btnRestartGame, tvTips, tvTitle);
    }
    // For example, a layout lacking tv_tips reaches here with id equal to ControlViewIds.tv_tips,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
