/*
 * Binds the activity_video_share layout, the largest set here with twelve child views plus the
 * root. The views include several text views, a URL input, two frame containers and two action
 * views. inflate builds the tree from the layout resource and passes the root to bind. bind walks
 * the twelve ids in a fixed sequence, each lookup guarded by a null check that leaves the labelled
 * block. When every view is present it builds the object; otherwise it reports the first missing
 * id. After construction the fields are final, so callers can read any of them without null
 * checks.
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
 * An instance exists only once bind has found all twelve views, since the private constructor has
 * no other caller.
 */
public final class ActivityVideoShareBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind requires it to be a LinearLayout and throws ClassCastException
   * otherwise.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvActivityBanner;

  @NonNull
  public final TextView tvActivityRulesInfo;

  @NonNull
  public final TextView tvVideoRequirements;

  @NonNull
  public final EditText etVideoUrl;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView tvPreviewStatus;

  @NonNull
  public final FrameLayout flPreviewContainer;

  /**
   * Typed as FrameLayout because bind stores the result of the web_container lookup in a
   * FrameLayout variable; a view of another type under that id does not satisfy this field.
   */
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final TextView btnSubmit;

  private ActivityVideoShareBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView tvRecord, @NonNull TextView tvActivityBanner, @NonNull TextView tvActivityRulesInfo, @NonNull TextView tvVideoRequirements, @NonNull EditText etVideoUrl, @NonNull TextView btnPreview, @NonNull TextView tvPreviewStatus, @NonNull FrameLayout flPreviewContainer, @NonNull FrameLayout webContainer, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.tvRecord = tvRecord;
    this.tvActivityBanner = tvActivityBanner;
    this.tvActivityRulesInfo = tvActivityRulesInfo;
    this.tvVideoRequirements = tvVideoRequirements;
    this.etVideoUrl = etVideoUrl;
    this.btnPreview = btnPreview;
    this.tvPreviewStatus = tvPreviewStatus;
    this.flPreviewContainer = flPreviewContainer;
    this.webContainer = webContainer;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself here; attachment happens only through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoShareBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    missingId: {
      // Each lookup searches only the tree under rootView, so ids shared with other layouts, such
      // as toolbar or btn_submit, resolve within this tree.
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

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_activity_banner;
      TextView tvActivityBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBanner == null) {
        break missingId;
      }

      id = R.id.tv_activity_rules_info;
      TextView tvActivityRulesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRulesInfo == null) {
        break missingId;
      }

      id = R.id.tv_video_requirements;
      TextView tvVideoRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRequirements == null) {
        break missingId;
      }

      id = R.id.et_video_url;
      EditText etVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (etVideoUrl == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview_status;
      TextView tvPreviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewStatus == null) {
        break missingId;
      }

      // When a lookup fails, the lookups after it do not run, so only the first gap in this
      // sequence is reported.
      id = R.id.fl_preview_container;
      FrameLayout flPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewContainer == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only with all twelve views found; the arguments follow the constructor's parameter
      // order exactly, so adding a view means changing both together.
      return new ActivityVideoShareBinding((LinearLayout) rootView, toolbar, toolbarBack, tvRecord, tvActivityBanner, tvActivityRulesInfo, tvVideoRequirements, etVideoUrl, btnPreview, tvPreviewStatus, flPreviewContainer, webContainer, btnSubmit);
    }
    // Example: if tv_preview_status and web_container are both missing, the walk stops at
    // tv_preview_status, which comes first, so only that id's resource name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
