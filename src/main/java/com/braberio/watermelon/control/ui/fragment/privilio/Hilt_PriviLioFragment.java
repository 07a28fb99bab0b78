/*
 * Wraps the fragment's context and inflaters in Hilt wrappers and injects PriviLioFragment from
 * the fragment component on its first attach. generatedComponent, the default view model factory
 * and the injection in onAttach all reach the component through componentManager, which builds the
 * manager on first use. There is only the Context overload of onAttach, with no check that a
 * reattach uses the same activity.
 */
package com.braberio.watermelon.control.ui.fragment.privilio;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import gameui.BaseBindingFragment;

/**
 * Hilt base of PriviLioFragment: its view models come from the fragment component's factory.
 */
public abstract class Hilt_PriviLioFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private volatile FragmentComponentManager componentManager;
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Synchronized on the fragment itself, so concurrent first calls build one manager; every later
   * call still takes the lock.
   */
  public final synchronized FragmentComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Detached, it returns null instead of a wrapper; the wrapper made on the first attached call
    // is cached and returned after that.
    if (super.getContext() == null) {
      return null;
    }
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper for each inflater, so views inflated from it resolve through this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Set before injecting, so a reentrant call or a later attach does not inject again.
    if (!injected) {
      injected = true;
      ((PrivilioFragmentInjector) generatedComponent()).inject((PriviLioFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
