/*
 * Inflates the fragment_modifier layout, whose root is a LinearLayout, and binds its close button,
 * game cover image, modifiers list and two text views. The inflate overloads only build the tree
 * and defer to bind. bind looks each id up in declaration order and throws a NullPointerException
 * naming the first id not found; a view of the wrong class fails its cast instead. The binding
 * keeps only final references, set once in the private constructor.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.control.ControlViewIds;

public final class FragmentModifierBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the inflated root itself, which bind casts to LinearLayout as its
   * last step.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivGameCover;

  @NonNull
  public final RecyclerView rvModifiers;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvModifierTitle;

  private FragmentModifierBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView ivGameCover, @NonNull RecyclerView rvModifiers,
      @NonNull TextView tvGameName, @NonNull TextView tvModifierTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivGameCover = ivGameCover;
    this.rvModifiers = rvModifiers;
    this.tvGameName = tvGameName;
    this.tvModifierTitle = tvModifierTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container-derived layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Adding the root to it is left to
    // the branch below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ControlLayoutIds.fragment_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifierBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ControlViewIds.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ControlViewIds.iv_game_cover;
      ImageView ivGameCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = ControlViewIds.rv_modifiers;
      // The lookup searches inside each child of rootView, so views nested at any depth are found,
      // not only direct children.
      RecyclerView rvModifiers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvModifiers == null) {
        break missingId;
      }

      id = ControlViewIds.tv_game_name;
      TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = ControlViewIds.tv_modifier_title;
      TextView tvModifierTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModifierTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentModifierBinding((LinearLayout) rootView, btnClose, ivGameCover,
          rvModifiers, tvGameName, tvModifierTitle);
    }
    // Example: with tv_game_name absent, id still holds that value when the break fires. The
    // message therefore names tv_game_name even if tv_modifier_title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
