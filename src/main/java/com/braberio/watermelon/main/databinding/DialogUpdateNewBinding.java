/*
 * Gives typed access to the dialog_update_new layout: a close image and five text views under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind checks the six ids
 * in order and returns an object only when every view is found. A missing id stops the search and
 * raises a NullPointerException with that id's resource name. The fields are final and fixed once
 * bind returns.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * The private constructor's single caller is bind, so any instance holds all six views.
 */
public final class DialogUpdateNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a LinearLayout for bind's cast to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvUpdateInfoProgress;

  @NonNull
  public final TextView updateNow;

  @NonNull
  public final TextView skipThisVersion;

  private DialogUpdateNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose, @NonNull TextView tvAppVersion, @NonNull TextView tvUpdateInfo, @NonNull TextView tvUpdateInfoProgress, @NonNull TextView updateNow, @NonNull TextView skipThisVersion) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.tvAppVersion = tvAppVersion;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvUpdateInfoProgress = tvUpdateInfoProgress;
    this.updateNow = updateNow;
    this.skipThisVersion = skipThisVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; the optional addView requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_update_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    missingId: {
      // The first lookup; if image_close is absent, none of the five text views are looked up.
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_update_info_progress;
      TextView tvUpdateInfoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfoProgress == null) {
        break missingId;
      }

      id = R.id.update_now;
      TextView updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.skip_this_version;
      TextView skipThisVersion = ViewBindings.findChildViewById(rootView, id);
      if (skipThisVersion == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new DialogUpdateNewBinding((LinearLayout) rootView, imageClose, tvAppVersion, tvUpdateInfo, tvUpdateInfoProgress, updateNow, skipThisVersion);
    }
    // Example: if update_now is the first id not found, the four earlier lookups passed, id equals
    // R.id.update_now, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
