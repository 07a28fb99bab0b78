/*
 * Binds the dialog_too_long_not_control layout: a BLConstraintLayout root with one BLTextView and
 * two TextViews. inflate creates the tree, attaches it only when asked, and hands it to bind,
 * which resolves the three children or throws naming the first one missing.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.control.ControlViewIds;
import com.braberio.watermelon.control.ControlLayoutIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogTooLongNotControlBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnSure;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind with three non-null views already resolved.
   */
  private DialogTooLongNotControlBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnSure, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTooLongNotControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTooLongNotControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the explicit addView below handles it.
    View root = inflater.inflate(ControlLayoutIds.dialog_too_long_not_control, parent, false);
    // A true attachToParent requires a non-null parent to avoid calling addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTooLongNotControlBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out, leaving id at the failing child, so only the first missing view is
    // reported.
    missingId: {
      id = ControlViewIds.btn_sure;
      BLTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = ControlViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ControlViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BLConstraintLayout.
      return new DialogTooLongNotControlBinding((BLConstraintLayout) rootView, btnSure, tvContent,
          tvTitle);
    }
    // For example, if tv_content is absent, btn_sure is found, id becomes
    // ControlViewIds.tv_content, and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
