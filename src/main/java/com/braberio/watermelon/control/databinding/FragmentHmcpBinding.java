/*
 * Inflates the fragment_hmcp layout and binds its views. Both inflate overloads end in bind, which
 * looks up each required child by id in a fixed order. bind either builds the binding or throws on
 * the first absent view. All references are final and set once in the private constructor, so a
 * binding always reflects the view tree it was made from.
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
 * Holds typed references to the views of the fragment_hmcp layout. It shares the hmcp_view and
 * layout_keyboard ids with the privilio layout, but has no lock or duration areas.
 */
public final class FragmentHmcpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout hmcpView;

  @NonNull
  public final FrameLayout layoutKeyboard;

  /**
   * Same object as the root view. bind fills it by casting rootView rather than by an id lookup,
   * so it can never be the id reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentHmcpBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout hmcpView,
      @NonNull FrameLayout layoutKeyboard, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.hmcpView = hmcpView;
    this.layoutKeyboard = layoutKeyboard;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHmcpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHmcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for it, and attaching happens below only on request. A true flag with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(ControlLayoutIds.fragment_hmcp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHmcpBinding bind(@NonNull View rootView) {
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

      // This cast comes after both lookups, so a root of another class fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentHmcpBinding((ConstraintLayout) rootView, hmcpView, layoutKeyboard,
          rootLayout);
    }
    // Only reached through a break. For example, if hmcp_view and layout_keyboard are both absent,
    // the message names hmcp_view alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
