/*
 * Holds typed references to the views of the activity_game_detail layout, found once when the
 * binding is made. inflate creates the layout and hands it to bind. bind looks up each required
 * child by id in a fixed order and builds the binding only if all twelve are present; otherwise it
 * throws, naming the first missing id. getRoot returns the root view, which bind expects to be a
 * ConstraintLayout.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.detail.R;

public final class ActivityGameDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, and the one getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, this is never null once the constructor has run, because bind
   * throws before constructing if any lookup fails.
   */
  @NonNull
  public final FrameLayout toolBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final FrameLayout descContainer;

  @NonNull
  public final RecyclerView recyclerViewInput;

  @NonNull
  public final LinearLayout layoutBottomControl;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnReconnect;

  @NonNull
  public final TextView btnFastPlay;

  /**
   * Private, so bindings are made only through bind, which has already checked every argument.
   */
  private ActivityGameDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout toolBarLayout, @NonNull ImageView back, @NonNull ImageView ivGameIcon, @NonNull TextView tvGameName, @NonNull TextView tvTag, @NonNull RecyclerView recyclerViewTags, @NonNull FrameLayout descContainer, @NonNull RecyclerView recyclerViewInput, @NonNull LinearLayout layoutBottomControl, @NonNull TextView btnLogout, @NonNull TextView btnReconnect, @NonNull TextView btnFastPlay) {
    this.rootView = rootView;
    this.toolBarLayout = toolBarLayout;
    this.back = back;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
    this.tvTag = tvTag;
    this.recyclerViewTags = recyclerViewTags;
    this.descContainer = descContainer;
    this.recyclerViewInput = recyclerViewInput;
    this.layoutBottomControl = layoutBottomControl;
    this.btnLogout = btnLogout;
    this.btnReconnect = btnReconnect;
    this.btnFastPlay = btnFastPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no layout params are generated for the root
    // from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so attaching is the caller's choice below. The parent, when
    // given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // Each lookup breaks out of this labeled block on the first null and skips the rest; the only
    // normal exit is the return at the end of the block.
    missingId: {
      id = R.id.tool_bar_layout;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type on assignment.
      FrameLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // If tv_tag is absent, id still holds R.id.tv_tag after the break, so the message names
      // tv_tag and the later ids are never checked.
      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.recycler_view_tags;
      RecyclerView recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTags == null) {
        break missingId;
      }

      id = R.id.desc_container;
      FrameLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_input;
      RecyclerView recyclerViewInput = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInput == null) {
        break missingId;
      }

      id = R.id.layout_bottom_control;
      LinearLayout layoutBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomControl == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      TextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.btn_fast_play;
      TextView btnFastPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnFastPlay == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityGameDetailBinding((ConstraintLayout) rootView, toolBarLayout, back, ivGameIcon, tvGameName, tvTag, recyclerViewTags, descContainer, recyclerViewInput, layoutBottomControl, btnLogout, btnReconnect, btnFastPlay);
    }
    // Turns the numeric id into its resource name for the message; this line is reached only after
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
