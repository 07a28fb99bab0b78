/*
 * Wraps a layout whose root view is itself the RecyclerView, so binding needs no child lookup.
 * inflate inflates the layout without attaching it and attaches it to the parent only when asked.
 * bind then casts the root and uses that one view both as the root and as recyclerViewHome.
 */
package com.braberio.watermelon.main.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutIds;

public final class FragmentGame2Binding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewHome;

  private FragmentGame2Binding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewHome) {
    this.rootView = rootView;
    this.recyclerViewHome = recyclerViewHome;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGame2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGame2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_game2, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGame2Binding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView recyclerViewHome = (RecyclerView) rootView;

    return new FragmentGame2Binding((RecyclerView) rootView, recyclerViewHome);
  }
}
