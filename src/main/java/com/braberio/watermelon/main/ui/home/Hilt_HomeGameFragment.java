/*
 * Base for a view-binding fragment that lazily builds a Hilt fragment component and injects the
 * concrete HomeGameFragment at most once. Both onAttach overloads wrap the host context and then
 * call inject(), which casts the component to HomeListInjector. getContext() and
 * onGetLayoutInflater() hand out contexts wrapped for this fragment.
 */
package com.braberio.watermelon.main.ui.home;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gameui.BaseBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_HomeGameFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed only here, together with the wrapper, so it stays false until the first
      // initialization; until then getContext() returns null whenever the fragment has no host
      // context.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean hasParentContext;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking on the volatile field, so createComponentManager() runs at most
      // once per instance even with concurrent callers.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // With no host context and the flag still false, this reports null instead of building a
    // wrapper around a null context.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  protected void inject() {
    if (!injected) {
      // Set before the component call so later onAttach calls skip injection; the component must
      // implement HomeListInjector and this object must be a HomeGameFragment, or the casts below
      // fail.
      injected = true;
      ((HomeListInjector) generatedComponent()).inject((HomeGameFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context wrapped for this fragment, so views inflated through it
    // see that wrapper.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If a wrapper exists from an earlier attach, its activity must be the one passed now;
    // attaching to a different activity fails this check.
    Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }
}
