/*
 * Binds the screen-settings layout, a LinearLayout root holding two RecyclerViews, to typed
 * fields. Both inflate overloads end in bind(), which looks up each child by id and either builds
 * the binding or throws, naming the first id it could not find.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.control.ControlViewIds;

public final class FragmentScreenSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView definitionModeList;

  @NonNull
  public final RecyclerView scalingModeList;

  private FragmentScreenSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView definitionModeList, @NonNull RecyclerView scalingModeList) {
    this.rootView = rootView;
    this.definitionModeList = definitionModeList;
    this.scalingModeList = scalingModeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind() needs. The
    // parent is still passed so the root gets layout params from it. Passing true here would
    // return the parent instead.
    View root = inflater.inflate(ControlLayoutIds.fragment_screen_settings, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSettingsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the exception while id still
    // holds that view's id. Only a run where every lookup succeeds returns from inside it. For
    // example, if definition_mode_list is found but scaling_mode_list is not, id holds
    // scaling_mode_list and the message names it.
    missingId: {
      id = ControlViewIds.definition_mode_list;
      RecyclerView definitionModeList = ViewBindings.findChildViewById(rootView, id);
      if (definitionModeList == null) {
        break missingId;
      }

      id = ControlViewIds.scaling_mode_list;
      RecyclerView scalingModeList = ViewBindings.findChildViewById(rootView, id);
      if (scalingModeList == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentScreenSettingsBinding((LinearLayout) rootView, definitionModeList, scalingModeList);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
