/*
 * Turns the activity_search layout into typed view references. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up seven views by id under that root and hands
 * them to the private constructor, which stores them in final fields. Callers that already hold an
 * inflated root can call bind directly; both paths end in bind, so a layout lacking any listed id
 * fails the same way. getRoot returns the top view, for use as the activity's content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * Objects are only built by bind through the private constructor, after every lookup came back
 * non-null, so no field of a live instance is null.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to LinearLayout, so a layout whose
   * top view has another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout layoutSearchHistory;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final LinearLayout flexboxHistory;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull EditText editSearch, @NonNull LinearLayout layoutSearchHistory, @NonNull TextView tvClearHistory, @NonNull LinearLayout flexboxHistory, @NonNull RecyclerView recyclerViewSearch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.editSearch = editSearch;
    this.layoutSearchHistory = layoutSearchHistory;
    this.tvClearHistory = tvClearHistory;
    this.flexboxHistory = flexboxHistory;
    this.recyclerViewSearch = recyclerViewSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // while leaving attachment to the next step; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the views under rootView, so a null here means this tree has no
      // view with the id.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_history;
      LinearLayout layoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.flexbox_history;
      LinearLayout flexboxHistory = ViewBindings.findChildViewById(rootView, id);
      if (flexboxHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view_search;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the views are passed in the same order as
      // the constructor's parameters.
      return new ActivitySearchBinding((LinearLayout) rootView, toolbar, toolbarBack, editSearch, layoutSearchHistory, tvClearHistory, flexboxHistory, recyclerViewSearch);
    }
    // Example: if toolbar and toolbar_back are found but edit_search is not, the block is left
    // with id still set to R.id.edit_search, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
