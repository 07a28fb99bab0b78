/*
 * Inflates the fragment_other_settings layout, rooted in a LinearLayout, and binds two text-view
 * buttons and three check boxes. The inflate overloads defer to bind. bind resolves btn_modifier,
 * btn_show_keyboard, switch_hide_signal_fps, switch_keyboard_icon and switch_mic_icon in that
 * order and throws a NullPointerException naming the first absent one. Only a fully resolved set
 * reaches the private constructor.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.control.ControlViewIds;

public final class FragmentOtherSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout may place a Button or any other TextView subclass at this id;
   * btnShowKeyboard works the same way.
   */
  @NonNull
  public final TextView btnModifier;

  @NonNull
  public final TextView btnShowKeyboard;

  /**
   * The three switches are CheckBox references, so any CheckBox subclass at these ids passes the
   * cast in bind.
   */
  @NonNull
  public final CheckBox switchHideSignalFps;

  @NonNull
  public final CheckBox switchKeyboardIcon;

  @NonNull
  public final CheckBox switchMicIcon;

  private FragmentOtherSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnModifier, @NonNull TextView btnShowKeyboard,
      @NonNull CheckBox switchHideSignalFps, @NonNull CheckBox switchKeyboardIcon,
      @NonNull CheckBox switchMicIcon) {
    this.rootView = rootView;
    this.btnModifier = btnModifier;
    this.btnShowKeyboard = btnShowKeyboard;
    this.switchHideSignalFps = switchHideSignalFps;
    this.switchKeyboardIcon = switchKeyboardIcon;
    this.switchMicIcon = switchMicIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. The branch below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ControlLayoutIds.fragment_other_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ControlViewIds.btn_modifier;
      TextView btnModifier = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnModifier == null) {
        break missingId;
      }

      id = ControlViewIds.btn_show_keyboard;
      TextView btnShowKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnShowKeyboard == null) {
        break missingId;
      }

      id = ControlViewIds.switch_hide_signal_fps;
      CheckBox switchHideSignalFps = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (switchHideSignalFps == null) {
        break missingId;
      }

      id = ControlViewIds.switch_keyboard_icon;
      CheckBox switchKeyboardIcon = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (switchKeyboardIcon == null) {
        break missingId;
      }

      id = ControlViewIds.switch_mic_icon;
      CheckBox switchMicIcon = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (switchMicIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here, after all
      // lookups have passed.
      return new FragmentOtherSettingsBinding((LinearLayout) rootView, btnModifier, btnShowKeyboard,
          switchHideSignalFps, switchKeyboardIcon, switchMicIcon);
    }
    // Example: with switch_keyboard_icon absent, the message names it and switch_mic_icon is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
