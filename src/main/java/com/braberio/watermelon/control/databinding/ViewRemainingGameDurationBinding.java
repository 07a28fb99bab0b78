/*
 * Binds the remaining-game-duration layout to typed fields: a LinearLayout root holding a duration
 * text, a recharge text and a close image. Inflation goes through bind(), which finds the three
 * children by id in order and throws for the first one that is absent. The root appears both as
 * getRoot() and as remainingGameDurationArea, which are one and the same view.
 */
package com.braberio.watermelon.control.databinding;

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
import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.control.ControlViewIds;

public final class ViewRemainingGameDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView. It is filled from the root cast in bind(), not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout remainingGameDurationArea;

  @NonNull
  public final TextView remainingGameDuration;

  @NonNull
  public final TextView remainingGameDurationRecharge;

  @NonNull
  public final ImageView remainingGameDurationClose;

  private ViewRemainingGameDurationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout remainingGameDurationArea, @NonNull TextView remainingGameDuration, @NonNull TextView remainingGameDurationRecharge, @NonNull ImageView remainingGameDurationClose) {
    this.rootView = rootView;
    this.remainingGameDurationArea = remainingGameDurationArea;
    this.remainingGameDuration = remainingGameDuration;
    this.remainingGameDurationRecharge = remainingGameDurationRecharge;
    this.remainingGameDurationClose = remainingGameDurationClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemainingGameDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemainingGameDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. Asking to attach
    // requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(ControlLayoutIds.view_remaining_game_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemainingGameDurationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // Each lookup sets id first, so a null result breaks out with the right id in hand. If
    // remaining_game_duration_recharge is absent, for example, the close-icon lookup is skipped
    // and the message names the recharge view.
    missingId: {
      id = ControlViewIds.remaining_game_duration;
      TextView remainingGameDuration = ViewBindings.findChildViewById(rootView, id);
      if (remainingGameDuration == null) {
        break missingId;
      }

      id = ControlViewIds.remaining_game_duration_recharge;
      TextView remainingGameDurationRecharge = ViewBindings.findChildViewById(rootView, id);
      if (remainingGameDurationRecharge == null) {
        break missingId;
      }

      id = ControlViewIds.remaining_game_duration_close;
      ImageView remainingGameDurationClose = ViewBindings.findChildViewById(rootView, id);
      if (remainingGameDurationClose == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing. A root that is not a LinearLayout fails
      // the cast with ClassCastException.
      LinearLayout remainingGameDurationArea = (LinearLayout) rootView;

      return new ViewRemainingGameDurationBinding((LinearLayout) rootView, remainingGameDurationArea, remainingGameDuration, remainingGameDurationRecharge, remainingGameDurationClose);
    }
    // Only the break paths arrive here. The missing id is resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
