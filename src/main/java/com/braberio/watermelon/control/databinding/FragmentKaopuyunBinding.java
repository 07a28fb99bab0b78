/*
 * Inflates the fragment_kaopuyun layout and binds its seven required views, two of which are
 * wrapped in their own binding classes. inflate hands the fresh tree to bind, which checks ids in
 * order: iv_mouse, layout_game_area, layout_keyboard, the lock view, video_render, the duration
 * area, then view_touch. It stops at the first absent one with a NullPointerException naming it.
 * Only after every lookup succeeds does the private constructor store the final references, so
 * callers never receive a partly bound object.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.control.ControlViewIds;

public final class FragmentKaopuyunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMouse;

  @NonNull
  public final FrameLayout layoutGameArea;

  @NonNull
  public final FrameLayout layoutKeyboard;

  /**
   * Holds what ViewInsufficientBalanceLockBinding.bind returned for the found view, not the raw
   * view itself.
   */
  @NonNull
  public final ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView;

  /**
   * Typed as plain View, so the layout may put any view class at video_render without failing a
   * cast in bind; the same holds for viewTouch.
   */
  @NonNull
  public final View videoRender;

  @NonNull
  public final ViewRemainingGameDurationBinding viewRemainingGameDurationArea;

  @NonNull
  public final View viewTouch;

  private FragmentKaopuyunBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMouse,
      @NonNull FrameLayout layoutGameArea, @NonNull FrameLayout layoutKeyboard,
      @NonNull ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView,
      @NonNull View videoRender,
      @NonNull ViewRemainingGameDurationBinding viewRemainingGameDurationArea,
      @NonNull View viewTouch) {
    this.rootView = rootView;
    this.ivMouse = ivMouse;
    this.layoutGameArea = layoutGameArea;
    this.layoutKeyboard = layoutKeyboard;
    this.mobileirdcInsufficientBalanceLockView = mobileirdcInsufficientBalanceLockView;
    this.videoRender = videoRender;
    this.viewRemainingGameDurationArea = viewRemainingGameDurationArea;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKaopuyunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKaopuyunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(ControlLayoutIds.fragment_kaopuyun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKaopuyunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ControlViewIds.iv_mouse;
      // A view with this id but a type other than ImageView throws ClassCastException here instead
      // of taking the missing-view path.
      ImageView ivMouse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMouse == null) {
        break missingId;
      }

      id = ControlViewIds.layout_game_area;
      FrameLayout layoutGameArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGameArea == null) {
        break missingId;
      }

      id = ControlViewIds.layout_keyboard;
      FrameLayout layoutKeyboard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyboard == null) {
        break missingId;
      }

      id = ControlViewIds.mobileirdc_insufficient_balance_lock_view;
      View mobileirdcInsufficientBalanceLockView = ViewBindings.findChildViewById(rootView, id);
      if (mobileirdcInsufficientBalanceLockView == null) {
        break missingId;
      }
      // The nested bind is called as soon as the lock view is found, before video_render and the
      // later ids are checked.
      ViewInsufficientBalanceLockBinding binding_mobileirdcInsufficientBalanceLockView = ViewInsufficientBalanceLockBinding.bind(mobileirdcInsufficientBalanceLockView);

      id = ControlViewIds.video_render;
      View videoRender = ViewBindings.findChildViewById(rootView, id);
      if (videoRender == null) {
        break missingId;
      }

      id = ControlViewIds.view_remaining_game_duration_area;
      View viewRemainingGameDurationArea = ViewBindings.findChildViewById(rootView, id);
      if (viewRemainingGameDurationArea == null) {
        break missingId;
      }
      ViewRemainingGameDurationBinding binding_viewRemainingGameDurationArea = ViewRemainingGameDurationBinding.bind(viewRemainingGameDurationArea);

      id = ControlViewIds.view_touch;
      View viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      return new FragmentKaopuyunBinding((ConstraintLayout) rootView, ivMouse, layoutGameArea,
          layoutKeyboard, binding_mobileirdcInsufficientBalanceLockView, videoRender,
          binding_viewRemainingGameDurationArea, viewTouch);
    }
    // The id left from the last assignment before the break is the missing one. For example, if
    // only view_touch is absent, every earlier lookup and both nested binds have already run
    // before this message names view_touch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
