/*
 * Binds the dialog_queue_quit_stay layout. Unlike the other bindings here, its top view is a
 * FrameLayout, and it holds an inner LinearLayout, a close image and four text views. inflate
 * creates the tree and hands its root to bind. bind resolves six ids in order and builds the
 * object only if all are present. The first missing id ends the search and is reported by resource
 * name.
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
import com.braberio.watermelon.main.R;

/**
 * Instances are made only by bind, after every lookup came back non-null.
 */
public final class DialogQueueQuitStayBinding implements ViewBinding {
  /**
   * Typed FrameLayout, matching the cast in bind; getRoot also returns FrameLayout, so callers of
   * this binding see a different root type than in the LinearLayout-rooted bindings.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The inner LinearLayout found by dialog_root_layout, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout dialogRootLayout;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUserCard;

  private DialogQueueQuitStayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogRootLayout, @NonNull ImageView ivCloseDialog, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull TextView btnCancel, @NonNull TextView btnUserCard) {
    this.rootView = rootView;
    this.dialogRootLayout = dialogRootLayout;
    this.ivCloseDialog = ivCloseDialog;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnCancel = btnCancel;
    this.btnUserCard = btnUserCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueQuitStayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueQuitStayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_queue_quit_stay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueQuitStayBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    missingId: {
      // This is checked first, so a layout missing it reports dialog_root_layout even when later
      // views are missing too.
      id = R.id.dialog_root_layout;
      LinearLayout dialogRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_user_card;
      TextView btnUserCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUserCard == null) {
        break missingId;
      }

      // All six views exist; the cast needs the layout's top view to be a FrameLayout and throws
      // ClassCastException for a LinearLayout or any other type.
      return new DialogQueueQuitStayBinding((FrameLayout) rootView, dialogRootLayout, ivCloseDialog, tvTitle, tvMessage, btnCancel, btnUserCard);
    }
    // Example: with dialog_root_layout and iv_close_dialog found but tv_title missing, id holds
    // R.id.tv_title, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
