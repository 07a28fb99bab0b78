/*
 * Gives typed, final references to the message-center screen. These are a toolbar with a back
 * button, two tab text views and a ViewPager2. inflate builds the tree from
 * R.layout.activity_message_center and hands its root to bind. bind resolves the five children in
 * a fixed order and returns an instance only if every one exists. Otherwise it throws
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.braberio.watermelon.main.R;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView tabActivityCenter;

  @NonNull
  public final TextView tabFeedback;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and reachable only through bind, which guarantees each argument is a found view.
   */
  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView tabActivityCenter, @NonNull TextView tabFeedback, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.tabActivityCenter = tabActivityCenter;
    this.tabFeedback = tabFeedback;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the return is the layout root, not parent, which bind
    // then casts.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // Lookups stop at the first failure. For example, if both tab_feedback and view_pager are
    // absent, the message names tab_feedback because it is checked first.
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

      id = R.id.tab_activity_center;
      TextView tabActivityCenter = ViewBindings.findChildViewById(rootView, id);
      if (tabActivityCenter == null) {
        break missingId;
      }

      id = R.id.tab_feedback;
      TextView tabFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tabFeedback == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Assigned to ViewPager2, so a view of a different type under view_pager throws
      // ClassCastException instead of reaching the missing-view message.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root.
      return new ActivityMessageCenterBinding((LinearLayout) rootView, toolbar, toolbarBack, tabActivityCenter, tabFeedback, viewPager);
    }
    // Turns the int id left by the failed lookup into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
