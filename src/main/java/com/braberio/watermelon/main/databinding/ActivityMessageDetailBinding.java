/*
 * Gives typed, final references to the message-detail screen. These are a toolbar with a back
 * button, status, time and content text views, a RecyclerView of images, and a reply title. A
 * no-reply text view and a RecyclerView of replies complete the set. inflate builds the tree from
 * R.layout.activity_message_detail and passes its root to bind. bind resolves all nine children in
 * a fixed order. It returns an instance when all are present and otherwise throws
 * NullPointerException naming the first missing id. Fields never change after the private
 * constructor sets them.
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

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvReplyTitle;

  @NonNull
  public final TextView tvNoReply;

  @NonNull
  public final RecyclerView rvReplies;

  /**
   * Argument order mirrors the lookup order in bind. rvImages and rvReplies share a type, as do
   * several TextViews, so swapping two would compile but point fields at the wrong views.
   */
  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvContent, @NonNull RecyclerView rvImages, @NonNull TextView tvReplyTitle, @NonNull TextView tvNoReply, @NonNull RecyclerView rvReplies) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.rvImages = rvImages;
    this.tvReplyTitle = tvReplyTitle;
    this.tvNoReply = tvNoReply;
    this.rvReplies = rvReplies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root; with true it would
    // return parent and the cast in bind would not hold.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // A null lookup breaks to the throw below with id still naming that view. For example, if
    // tv_no_reply is absent, rv_replies is never searched and the message names tv_no_reply.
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_reply_title;
      TextView tvReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_reply;
      TextView tvNoReply = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReply == null) {
        break missingId;
      }

      id = R.id.rv_replies;
      // Both RecyclerView fields are looked up by their own ids, so rv_images and rv_replies must
      // be distinct ids within the layout.
      RecyclerView rvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvReplies == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires rootView to be the
      // layout's LinearLayout root.
      return new ActivityMessageDetailBinding((LinearLayout) rootView, toolbar, toolbarBack, tvStatus, tvTime, tvContent, rvImages, tvReplyTitle, tvNoReply, rvReplies);
    }
    // getResourceName converts the failing id into package:type/name text so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
