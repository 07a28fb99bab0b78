/*
 * Inflates fragment_operation_settings_for_cloud_game, whose root is a NestedScrollView. It binds
 * the two mode lists, the hide-keyboard and vibration check boxes, and the mouse sensitivity seek
 * bar with its percentage text. inflate builds the tree and passes it to bind, which looks ids up
 * in a fixed order and throws a NullPointerException naming the first absent one. The binding
 * holds only final view references; reading or wiring the controls is left to the code that
 * receives it.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.control.ControlViewIds;

public final class FragmentOperationSettingsForCloudGameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView equipmentOperationModeList;

  @NonNull
  public final RecyclerView gameOperationModeList;

  /**
   * Declared as AppCompatCheckBox, so a plain CheckBox at hide_keyboard_switch fails the cast in
   * bind. vibrationSwitch accepts either kind, since AppCompatCheckBox extends CheckBox.
   */
  @NonNull
  public final AppCompatCheckBox hideKeyboardSwitch;

  /**
   * The seek bar and its percentage text are separate references; nothing in this class keeps the
   * text in step with the bar.
   */
  @NonNull
  public final AppCompatSeekBar mouseSensitivityAdjust;

  @NonNull
  public final AppCompatTextView mouseSensitivityPercentage;

  @NonNull
  public final CheckBox vibrationSwitch;

  private FragmentOperationSettingsForCloudGameBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView equipmentOperationModeList,
      @NonNull RecyclerView gameOperationModeList,
      @NonNull AppCompatCheckBox hideKeyboardSwitch,
      @NonNull AppCompatSeekBar mouseSensitivityAdjust,
      @NonNull AppCompatTextView mouseSensitivityPercentage,
      @NonNull CheckBox vibrationSwitch) {
    this.rootView = rootView;
    this.equipmentOperationModeList = equipmentOperationModeList;
    this.gameOperationModeList = gameOperationModeList;
    this.hideKeyboardSwitch = hideKeyboardSwitch;
    this.mouseSensitivityAdjust = mouseSensitivityAdjust;
    this.mouseSensitivityPercentage = mouseSensitivityPercentage;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperationSettingsForCloudGameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperationSettingsForCloudGameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the addView branch below alone controls attaching. With
    // attachToParent true, a null parent throws NullPointerException there.
    View root = inflater.inflate(ControlLayoutIds.fragment_operation_settings_for_cloud_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperationSettingsForCloudGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ControlViewIds.equipment_operation_mode_list;
      RecyclerView equipmentOperationModeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (equipmentOperationModeList == null) {
        break missingId;
      }

      id = ControlViewIds.game_operation_mode_list;
      RecyclerView gameOperationModeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gameOperationModeList == null) {
        break missingId;
      }

      id = ControlViewIds.hide_keyboard_switch;
      // As with every typed lookup here, a found view of another class throws ClassCastException
      // rather than taking the break path.
      AppCompatCheckBox hideKeyboardSwitch = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboardSwitch == null) {
        break missingId;
      }

      id = ControlViewIds.mouse_sensitivity_adjust;
      AppCompatSeekBar mouseSensitivityAdjust = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityAdjust == null) {
        break missingId;
      }

      id = ControlViewIds.mouse_sensitivity_percentage;
      AppCompatTextView mouseSensitivityPercentage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityPercentage == null) {
        break missingId;
      }

      id = ControlViewIds.vibration_switch;
      CheckBox vibrationSwitch = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // The NestedScrollView cast is the last step, so it can only fail after all six lookups have
      // succeeded.
      return new FragmentOperationSettingsForCloudGameBinding((NestedScrollView) rootView,
          equipmentOperationModeList, gameOperationModeList, hideKeyboardSwitch,
          mouseSensitivityAdjust, mouseSensitivityPercentage, vibrationSwitch);
    }
    // Example: if mouse_sensitivity_adjust is missing, id still holds it at the break and the
    // message names it. The percentage and vibration ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
