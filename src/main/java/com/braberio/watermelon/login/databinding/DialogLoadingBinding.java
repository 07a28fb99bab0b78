/*
 * Binds the dialog_loading layout, whose single required child is a TextView. inflate creates the
 * tree, and bind checks that child before wrapping the LinearLayout root.
 */
package com.braberio.watermelon.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DialogLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvProgress;

  private DialogLoadingBinding(LinearLayout rootView, TextView tvProgress) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches it when asked, and in that case parent must
    // be non-null.
    View root = inflater.inflate(LayoutIds.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child, no labeled block is needed. A missing tv_progress throws at once with its
   * resource name, and a root that is not a LinearLayout fails the cast below with
   * ClassCastException.
   */
  public static DialogLoadingBinding bind(View rootView) {
    int id = ViewIds.tv_progress;
    TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
    if (tvProgress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogLoadingBinding((LinearLayout) rootView, tvProgress);
  }
}
