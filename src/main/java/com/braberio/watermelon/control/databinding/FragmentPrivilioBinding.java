/*
 * Inflates the fragment_privilio layout and binds hmcp_view, layout_keyboard and two included
 * areas, each of the included areas wrapped in its own binding class. bind resolves ids in order,
 * binds each included view as soon as it is found, and throws a NullPointerException naming the
 * first absent id. The root is also exposed a second time as rootLayout.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.control.ControlViewIds;

/**
 * Holds typed references to the views of the fragment_privilio layout. The layout's root must be a
 * ConstraintLayout, and every field is required to be present.
 */
public final class FragmentPrivilioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout hmcpView;

  @NonNull
  public final FrameLayout layoutKeyboard;

  /**
   * Holds what ViewInsufficientBalanceLockBinding.bind returned for the found view, not the raw
   * view itself.
   */
  @NonNull
  public final ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView;

  /**
   * Refers to the same object as rootView and is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewRemainingGameDurationBinding viewRemainingGameDurationArea;

  private FragmentPrivilioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout hmcpView, @NonNull FrameLayout layoutKeyboard,
      @NonNull ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ViewRemainingGameDurationBinding viewRemainingGameDurationArea) {
    this.rootView = rootView;
    this.hmcpView = hmcpView;
    this.layoutKeyboard = layoutKeyboard;
    this.mobileirdcInsufficientBalanceLockView = mobileirdcInsufficientBalanceLockView;
    this.rootLayout = rootLayout;
    this.viewRemainingGameDurationArea = viewRemainingGameDurationArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivilioBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only the branch below attaches. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(ControlLayoutIds.fragment_privilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivilioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ControlViewIds.hmcp_view;
      FrameLayout hmcpView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (hmcpView == null) {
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
      // Bound immediately after its lookup, before view_remaining_game_duration_area is checked.
      ViewInsufficientBalanceLockBinding binding_mobileirdcInsufficientBalanceLockView = ViewInsufficientBalanceLockBinding.bind(mobileirdcInsufficientBalanceLockView);

      // This cast sits between two lookups, so a root of another class throws ClassCastException
      // before the duration area is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ControlViewIds.view_remaining_game_duration_area;
      View viewRemainingGameDurationArea = ViewBindings.findChildViewById(rootView, id);
      if (viewRemainingGameDurationArea == null) {
        break missingId;
      }
      // The duration area is handled the same way: its own bind runs only once the view has been
      // found.
      ViewRemainingGameDurationBinding binding_viewRemainingGameDurationArea = ViewRemainingGameDurationBinding.bind(viewRemainingGameDurationArea);

      return new FragmentPrivilioBinding((ConstraintLayout) rootView, hmcpView, layoutKeyboard,
          binding_mobileirdcInsufficientBalanceLockView, rootLayout,
          binding_viewRemainingGameDurationArea);
    }
    // Example: if layout_keyboard is absent, the break fires with id holding it, and neither
    // included area is bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
