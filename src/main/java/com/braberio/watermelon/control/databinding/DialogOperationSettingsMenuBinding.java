/*
 * Binds the dialog_operation_settings_menu layout to typed fields. inflate builds the view tree,
 * attaching it to a parent only on request, then hands the root to bind. bind resolves eleven
 * child views by id, from list widgets to a ViewPager2, and wraps them with the FrameLayout root.
 * A missing child stops binding with an exception naming that id, so an instance always holds
 * every view. Configuring the views, such as adapters or listeners, is left to callers.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.watermelon.control.ControlViewIds;
import com.braberio.watermelon.control.ControlLayoutIds;

public final class DialogOperationSettingsMenuBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as FrameLayout so callers can use it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnCopySessionId;

  @NonNull
  public final TextView btnLeaveGame;

  @NonNull
  public final TextView btnRestartGame;

  @NonNull
  public final LinearLayout layoutSessionId;

  @NonNull
  public final FrameLayout moreKeysContainer;

  @NonNull
  public final RecyclerView operationSettingsList;

  @NonNull
  public final FrameLayout operationSettingsListArea;

  @NonNull
  public final TextView playDuration;

  @NonNull
  public final ViewPager2 rightContent;

  @NonNull
  public final ImageView settingClose;

  @NonNull
  public final TextView tvSessionId;

  /**
   * Private so that instances come only from bind, which guarantees all eleven references are
   * non-null.
   */
  private DialogOperationSettingsMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnCopySessionId, @NonNull TextView btnLeaveGame,
      @NonNull TextView btnRestartGame, @NonNull LinearLayout layoutSessionId,
      @NonNull FrameLayout moreKeysContainer, @NonNull RecyclerView operationSettingsList,
      @NonNull FrameLayout operationSettingsListArea, @NonNull TextView playDuration,
      @NonNull ViewPager2 rightContent, @NonNull ImageView settingClose,
      @NonNull TextView tvSessionId) {
    this.rootView = rootView;
    this.btnCopySessionId = btnCopySessionId;
    this.btnLeaveGame = btnLeaveGame;
    this.btnRestartGame = btnRestartGame;
    this.layoutSessionId = layoutSessionId;
    this.moreKeysContainer = moreKeysContainer;
    this.operationSettingsList = operationSettingsList;
    this.operationSettingsListArea = operationSettingsListArea;
    this.playDuration = playDuration;
    this.rightContent = rightContent;
    this.settingClose = settingClose;
    this.tvSessionId = tvSessionId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the inflater gets false and attachment happens
    // explicitly below.
    View root = inflater.inflate(ControlLayoutIds.dialog_operation_settings_menu, parent, false);
    // When this is true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationSettingsMenuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the alphabetical order of the id names. The first one that returns null
    // breaks out here, leaving id at that view, so the error names the alphabetically first
    // missing child.
    missingId: {
      id = ControlViewIds.btn_copy_session_id;
      ImageView btnCopySessionId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopySessionId == null) {
        break missingId;
      }

      id = ControlViewIds.btn_leave_game;
      TextView btnLeaveGame = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveGame == null) {
        break missingId;
      }

      id = ControlViewIds.btn_restart_game;
      TextView btnRestartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartGame == null) {
        break missingId;
      }

      id = ControlViewIds.layout_session_id;
      LinearLayout layoutSessionId = ViewBindings.findChildViewById(rootView, id);
      if (layoutSessionId == null) {
        break missingId;
      }

      id = ControlViewIds.more_keys_container;
      FrameLayout moreKeysContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreKeysContainer == null) {
        break missingId;
      }

      id = ControlViewIds.operation_settings_list;
      // Only located here; no adapter or layout manager is set by this class, so the list stays
      // empty until the caller configures it.
      RecyclerView operationSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (operationSettingsList == null) {
        break missingId;
      }

      id = ControlViewIds.operation_settings_list_area;
      FrameLayout operationSettingsListArea = ViewBindings.findChildViewById(rootView, id);
      if (operationSettingsListArea == null) {
        break missingId;
      }

      id = ControlViewIds.play_duration;
      TextView playDuration = ViewBindings.findChildViewById(rootView, id);
      if (playDuration == null) {
        break missingId;
      }

      id = ControlViewIds.right_content;
      // Found like any other child; its adapter must be supplied by the caller before pages
      // appear.
      ViewPager2 rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = ControlViewIds.setting_close;
      ImageView settingClose = ViewBindings.findChildViewById(rootView, id);
      if (settingClose == null) {
        break missingId;
      }

      id = ControlViewIds.tv_session_id;
      TextView tvSessionId = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionId == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the layout root to be a
      // FrameLayout or a subclass of it.
      return new DialogOperationSettingsMenuBinding((FrameLayout) rootView, btnCopySessionId,
          btnLeaveGame, btnRestartGame, layoutSessionId, moreKeysContainer, operationSettingsList,
          operationSettingsListArea, playDuration, rightContent, settingClose, tvSessionId);
    }
    // For example, if setting_close is absent, the nine earlier lookups pass, id stays
    // ControlViewIds.setting_close, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
