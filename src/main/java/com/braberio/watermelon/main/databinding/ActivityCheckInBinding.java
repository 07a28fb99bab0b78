/*
 * Gives typed, final references to the views of the check-in screen so callers skip repeated id
 * lookups. Both inflate methods build the tree from R.layout.activity_check_in and pass its root
 * to bind. bind finds each required child by id in a fixed order. It either returns an instance
 * holding all eight views or throws NullPointerException naming the first id it could not find.
 * Nothing changes after construction, and getRoot returns the LinearLayout the tree was bound
 * from.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

public final class ActivityCheckInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvConsecutiveDays;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final RecyclerView rvCheckInDays;

  @NonNull
  public final TextView btnCheckIn;

  @NonNull
  public final TextView btnRules;

  private ActivityCheckInBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle, @NonNull TextView tvConsecutiveDays, @NonNull TextView tvTotalDuration, @NonNull RecyclerView rvCheckInDays, @NonNull TextView btnCheckIn, @NonNull TextView btnRules) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvConsecutiveDays = tvConsecutiveDays;
    this.tvTotalDuration = tvTotalDuration;
    this.rvCheckInDays = rvCheckInDays;
    this.btnCheckIn = btnCheckIn;
    this.btnRules = btnRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_check_in, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing resource. A
    // full success returns from inside, so the lines after the block run only when a view is
    // missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_consecutive_days;
      TextView tvConsecutiveDays = ViewBindings.findChildViewById(rootView, id);
      if (tvConsecutiveDays == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.rv_check_in_days;
      RecyclerView rvCheckInDays = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckInDays == null) {
        break missingId;
      }

      id = R.id.btn_check_in;
      TextView btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      TextView btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root; binding any other kind
      // of view throws ClassCastException.
      return new ActivityCheckInBinding((LinearLayout) rootView, toolbar, toolbarBack, toolbarTitle, tvConsecutiveDays, tvTotalDuration, rvCheckInDays, btnCheckIn, btnRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
