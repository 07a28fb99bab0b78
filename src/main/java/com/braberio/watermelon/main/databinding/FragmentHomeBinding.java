/*
 * Inflates the fragment_home layout and holds typed references to eight of its views under a
 * LinearLayout root returned by getRoot. The one-argument inflate forwards to the three-argument
 * one, which inflates, optionally attaches to the parent and passes the root to bind. bind looks
 * the ids up from view_top to view_page in a fixed order and builds the binding only when every
 * one is found. The first missing view ends binding with a NullPointerException naming its id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.braberio.watermelon.main.R;
import com.braberio.watermelon.main.ui.home.widget.BroadcastBannerView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private behind getRoot. bind casts the supplied root to LinearLayout, so a layout with
   * any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewTop;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final FrameLayout layoutNotification;

  @NonNull
  public final ImageView ivNotificationBell;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final BroadcastBannerView broadcastBanner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private, so instances come only from bind after all eight views were found non-null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull View viewTop, @NonNull FrameLayout layoutSearch, @NonNull FrameLayout layoutNotification, @NonNull ImageView ivNotificationBell, @NonNull TextView tvUnreadCount, @NonNull BroadcastBannerView broadcastBanner, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.viewTop = viewTop;
    this.layoutSearch = layoutSearch;
    this.layoutNotification = layoutNotification;
    this.ivNotificationBell = ivNotificationBell;
    this.tvUnreadCount = tvUnreadCount;
    this.broadcastBanner = broadcastBanner;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout params here. addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // A break leaves this labelled block and skips the return. The code after the block therefore
    // runs only after a failed lookup, with id still set to that lookup's id.
    missingId: {
      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.layout_search;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_notification;
      FrameLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.iv_notification_bell;
      ImageView ivNotificationBell = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationBell == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.broadcast_banner;
      BroadcastBannerView broadcastBanner = ViewBindings.findChildViewById(rootView, id);
      if (broadcastBanner == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, viewTop, layoutSearch, layoutNotification, ivNotificationBell, tvUnreadCount, broadcastBanner, tabLayout, viewPage);
    }
    // getResourceName gives the package:id/name form. If the first six views are present and
    // tab_layout is absent, the message ends in :id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
