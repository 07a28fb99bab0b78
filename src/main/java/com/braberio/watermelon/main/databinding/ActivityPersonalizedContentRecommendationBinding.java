/*
 * Gives typed, final references to the personalized-recommendation screen: a toolbar with a back
 * button and a SwitchCompat. inflate builds the tree from
 * R.layout.activity_personalized_content_recommendation and passes its root to bind. bind looks up
 * the three children in order and returns an instance only when all exist. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

public final class ActivityPersonalizedContentRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final SwitchCompat switchRecommend;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private ActivityPersonalizedContentRecommendationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull SwitchCompat switchRecommend) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.switchRecommend = switchRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedContentRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedContentRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts, even when the
    // caller asked to attach.
    View root = inflater.inflate(R.layout.activity_personalized_content_recommendation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedContentRecommendationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // Each failed lookup breaks out with id set to the failing view's id; the return inside the
    // block is the only success path.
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

      id = R.id.switch_recommend;
      // Assigned to SwitchCompat, so a plain Switch or other view under switch_recommend throws
      // ClassCastException rather than the missing-view message.
      SwitchCompat switchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (switchRecommend == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root.
      return new ActivityPersonalizedContentRecommendationBinding((LinearLayout) rootView, toolbar, toolbarBack, switchRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
