/*
 * Binds the close icon, the message text and the two action buttons of the
 * dialog_cloud_game_reconnect layout. bind looks them up in that order under the root, which must
 * be a LinearLayout, and builds the binding only when all four exist. inflate routes through bind,
 * so both entry points share the same check.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.detail.R;

public final class DialogCloudGameReconnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is set once in the constructor and is non-null, because bind fails before
   * constructing otherwise.
   */
  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView ivDialogMessage;

  @NonNull
  public final TextView btnBackReconnect;

  @NonNull
  public final TextView btnSwitch;

  private DialogCloudGameReconnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogClose, @NonNull TextView ivDialogMessage, @NonNull TextView btnBackReconnect, @NonNull TextView btnSwitch) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.ivDialogMessage = ivDialogMessage;
    this.btnBackReconnect = btnBackReconnect;
    this.btnSwitch = btnSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudGameReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no layout params are
    // generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudGameReconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cloud_game_reconnect, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudGameReconnectBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // The first null lookup breaks out with id still set to that view. If iv_dialog_message is
    // missing, iv_dialog_close has already passed, and btn_back_reconnect and btn_switch are never
    // looked up.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_message;
      TextView ivDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogMessage == null) {
        break missingId;
      }

      id = R.id.btn_back_reconnect;
      TextView btnBackReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnBackReconnect == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      TextView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      return new DialogCloudGameReconnectBinding((LinearLayout) rootView, ivDialogClose, ivDialogMessage, btnBackReconnect, btnSwitch);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
