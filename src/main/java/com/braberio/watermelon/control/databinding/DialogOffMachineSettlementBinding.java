/*
 * Wraps the dialog_off_machine_settlement layout. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and pass the root to bind. bind looks up seven child views by
 * id and stores them in final fields next to the ConstraintLayout root. Callers reach the children
 * through the public fields and the root through getRoot. Binding either returns a fully populated
 * object or throws, so no field is null after construction.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.control.ControlViewIds;
import com.braberio.watermelon.control.ControlLayoutIds;

public final class DialogOffMachineSettlementBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CardView cancel;

  @NonNull
  public final CardView confirm;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView leftDayCard;

  @NonNull
  public final TextView leftDur;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is a real
   * view from the same tree.
   */
  private DialogOffMachineSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull CardView cancel, @NonNull CardView confirm,
      @NonNull FrameLayout layoutContent, @NonNull TextView leftDayCard, @NonNull TextView leftDur,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cancel = cancel;
    this.confirm = confirm;
    this.layoutContent = layoutContent;
    this.leftDayCard = leftDayCard;
    this.leftDur = leftDur;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOffMachineSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOffMachineSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the step below, while a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(ControlLayoutIds.dialog_off_machine_settlement, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOffMachineSettlementBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, so the code after it runs only with id set to
    // the first missing view, and later lookups are not attempted.
    missingId: {
      id = ControlViewIds.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ControlViewIds.cancel;
      CardView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ControlViewIds.confirm;
      CardView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = ControlViewIds.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ControlViewIds.left_day_card;
      TextView leftDayCard = ViewBindings.findChildViewById(rootView, id);
      if (leftDayCard == null) {
        break missingId;
      }

      id = ControlViewIds.left_dur;
      TextView leftDur = ViewBindings.findChildViewById(rootView, id);
      if (leftDur == null) {
        break missingId;
      }

      id = ControlViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogOffMachineSettlementBinding((ConstraintLayout) rootView, bannerContainer,
          cancel, confirm, layoutContent, leftDayCard, leftDur, tvTitle);
    }
    // getResourceName gives the full resource name; with cancel absent, id is
    // ControlViewIds.cancel and the message ends in <package>:id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
