/*
 * Gives typed access to the views of the home header item layout: a banner container with its
 * BannerViewPager, and two RecyclerViews. inflate inflates the layout without attaching it, adds
 * it to the parent only when asked, and passes the root to bind. bind looks up the four children
 * in order under the LinearLayout root. It builds the binding only if every child is found;
 * otherwise it throws with the missing resource's name.
 */
package com.braberio.watermelon.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutIds;
import com.braberio.watermelon.main.IdRes;
import com.zhpan.bannerview.BannerViewPager;

public final class ItemHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * Banner widget from the com.zhpan.bannerview library; bind only requires that it exists and
   * sets nothing on it.
   */
  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final RecyclerView recyclerViewHot;

  @NonNull
  public final RecyclerView recyclerViewNew;

  /**
   * Reachable only from bind, after every child has been found.
   */
  private ItemHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull BannerViewPager bannerViewPager,
      @NonNull RecyclerView recyclerViewHot, @NonNull RecyclerView recyclerViewNew) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerViewPager = bannerViewPager;
    this.recyclerViewHot = recyclerViewHot;
    this.recyclerViewNew = recyclerViewNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a parent, when given, only supplies layout params for the root
    // here.
    View root = inflater.inflate(LayoutIds.item_home_header, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of the lookups matters only for the error: if both banner_container and
      // recycler_view_new are absent, the message names banner_container, because it is checked
      // first.
      id = IdRes.banner_container;
      ConstraintLayout bannerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = IdRes.banner_view_pager;
      // The cast requires the layout's banner_view_pager element to be a BannerViewPager,
      // otherwise it throws ClassCastException.
      BannerViewPager bannerViewPager = (BannerViewPager) ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = IdRes.recycler_view_hot;
      RecyclerView recyclerViewHot = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHot == null) {
        break missingId;
      }

      id = IdRes.recycler_view_new;
      RecyclerView recyclerViewNew = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNew == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ItemHomeHeaderBinding((LinearLayout) rootView, bannerContainer, bannerViewPager,
          recyclerViewHot, recyclerViewNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
