/*
 * Binds the two text buttons of the dialog_cloud_game_get_off layout, whose root must be a
 * LinearLayout. inflate always inflates unattached and passes the view to bind. bind checks the
 * reconnect button first and the disconnect button second, throwing on the first one that is
 * missing.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.detail.R;

public final class DialogCloudGameGetOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, because bind never builds a binding with a missing view.
   */
  @NonNull
  public final TextView btnReconnectCloudGame;

  @NonNull
  public final TextView btnDisconnectCloudGame;

  private DialogCloudGameGetOffBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReconnectCloudGame, @NonNull TextView btnDisconnectCloudGame) {
    this.rootView = rootView;
    this.btnReconnectCloudGame = btnReconnectCloudGame;
    this.btnDisconnectCloudGame = btnDisconnectCloudGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudGameGetOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudGameGetOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true. The addView below does the
    // attaching, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_cloud_game_get_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudGameGetOffBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // A break jumps past the return to the throw below, with id left at the failed lookup; a
    // missing btn_disconnect_cloud_game reports that name.
    missingId: {
      id = R.id.btn_reconnect_cloud_game;
      TextView btnReconnectCloudGame = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnectCloudGame == null) {
        break missingId;
      }

      id = R.id.btn_disconnect_cloud_game;
      TextView btnDisconnectCloudGame = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnectCloudGame == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException for any root that is not a LinearLayout.
      return new DialogCloudGameGetOffBinding((LinearLayout) rootView, btnReconnectCloudGame, btnDisconnectCloudGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
