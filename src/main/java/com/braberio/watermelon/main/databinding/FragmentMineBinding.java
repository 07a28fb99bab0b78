/*
 * Inflates fragment_mine and binds three TextViews and two RecyclerViews from it, rooted at a
 * LinearLayout. The no-parent inflate delegates to the three-argument one, which inflates,
 * optionally adds the view to the parent and calls bind. bind finds the five views in declaration
 * order and builds the binding only when each is present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final RecyclerView rvPlayRecords;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Private, so every instance comes from bind with all five views already checked non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhone, @NonNull TextView tvUserId,
      @NonNull TextView tvDuration, @NonNull RecyclerView rvPlayRecords, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
    this.tvUserId = tvUserId;
    this.tvDuration = tvDuration;
    this.rvPlayRecords = rvPlayRecords;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below, while parent still shapes the root's layout
    // params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the error names that view.
    // With tv_phone and tv_user_id present but tv_duration absent, the message names tv_duration.
    int id;
    missingId: {
      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.rv_play_records;
      RecyclerView rvPlayRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayRecords == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      return new FragmentMineBinding((LinearLayout) rootView, tvPhone, tvUserId, tvDuration, rvPlayRecords, rvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
