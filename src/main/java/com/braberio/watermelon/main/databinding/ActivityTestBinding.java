/*
 * Maps the activity_test layout onto six typed fields: toolbar, back area, title, a URL input and
 * two action views. Both inflate overloads end by calling bind on the new root. bind resolves the
 * ids in declaration order and constructs the object only if every one is found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id. The root and
 * the views stay fixed for the life of the instance.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * Because the constructor is private and called only at the end of bind, a live instance always
 * holds all six views.
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * The tree's top view, typed as LinearLayout because bind casts the root it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final EditText etTestUrl;

  @NonNull
  public final TextView btnJumpWebActivity;

  @NonNull
  public final TextView btnCopyToken;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle, @NonNull EditText etTestUrl, @NonNull TextView btnJumpWebActivity, @NonNull TextView btnCopyToken) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.etTestUrl = etTestUrl;
    this.btnJumpWebActivity = btnJumpWebActivity;
    this.btnCopyToken = btnCopyToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the explicit addView afterwards
    // does the attaching and fails if parent is null with attachToParent true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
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

      // Lookup order decides which id is reported when several are missing: toolbar_title is
      // checked only after toolbar and toolbar_back were found.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.et_test_url;
      EditText etTestUrl = ViewBindings.findChildViewById(rootView, id);
      if (etTestUrl == null) {
        break missingId;
      }

      id = R.id.btn_jump_web_activity;
      TextView btnJumpWebActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpWebActivity == null) {
        break missingId;
      }

      id = R.id.btn_copy_token;
      TextView btnCopyToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyToken == null) {
        break missingId;
      }

      // All six lookups succeeded; a top view that is not a LinearLayout still fails at this cast.
      return new ActivityTestBinding((LinearLayout) rootView, toolbar, toolbarBack, toolbarTitle, etTestUrl, btnJumpWebActivity, btnCopyToken);
    }
    // Example: if only btn_copy_token is missing, the first five lookups pass, id equals
    // R.id.btn_copy_token, and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
