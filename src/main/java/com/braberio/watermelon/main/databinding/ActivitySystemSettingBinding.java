/*
 * Wraps the activity_system_setting layout in an object holding its toolbar, back area, list and
 * logout view. inflate builds the tree and hands the root to bind, which checks four ids one by
 * one and stops at the first missing one by leaving the labelled block. When all four are found it
 * builds the object around the root cast to LinearLayout. The fields are final and set once.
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

/**
 * Only bind calls the private constructor, and only after each lookup has succeeded, so the four
 * public view fields are never null.
 */
public final class ActivitySystemSettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast means it must be a LinearLayout at the top of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnLogout;

  private ActivitySystemSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull RecyclerView recyclerView, @NonNull TextView btnLogout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.recyclerView = recyclerView;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the tree detached until the optional addView below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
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

      id = R.id.recycler_view;
      // A null here means no view under rootView carries recycler_view; lookups after this point
      // are then skipped.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // Reached only after all four views were found, which is what makes the fields safe to read
      // without null checks.
      return new ActivitySystemSettingBinding((LinearLayout) rootView, toolbar, toolbarBack, recyclerView, btnLogout);
    }
    // Example: with toolbar, toolbar_back and recycler_view present but btn_logout missing, id
    // equals R.id.btn_logout here, so the exception names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
