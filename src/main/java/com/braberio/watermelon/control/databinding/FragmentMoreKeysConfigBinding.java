/*
 * Inflates the fragment_more_keys_config layout and binds its close button and the
 * gamepad_config_list and keyboard_config_list RecyclerViews. bind checks btn_close,
 * gamepad_config_list, then keyboard_config_list, and throws a NullPointerException naming the
 * first absent id. Nothing is stored until all three are found.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.control.ControlViewIds;

public final class FragmentMoreKeysConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Both lists are required. A layout that omits either one makes bind throw rather than leaving
   * this field null.
   */
  @NonNull
  public final RecyclerView gamepadConfigList;

  @NonNull
  public final RecyclerView keyboardConfigList;

  private FragmentMoreKeysConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull RecyclerView gamepadConfigList,
      @NonNull RecyclerView keyboardConfigList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.gamepadConfigList = gamepadConfigList;
    this.keyboardConfigList = keyboardConfigList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreKeysConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreKeysConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the branch below adds the root itself and requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(ControlLayoutIds.fragment_more_keys_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreKeysConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ControlViewIds.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ControlViewIds.gamepad_config_list;
      RecyclerView gamepadConfigList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gamepadConfigList == null) {
        break missingId;
      }

      id = ControlViewIds.keyboard_config_list;
      RecyclerView keyboardConfigList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardConfigList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root class throws ClassCastException at
      // this point.
      return new FragmentMoreKeysConfigBinding((LinearLayout) rootView, btnClose, gamepadConfigList,
          keyboardConfigList);
    }
    // Example: a layout lacking gamepad_config_list stops before keyboard_config_list is looked up
    // and reports only gamepad_config_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
