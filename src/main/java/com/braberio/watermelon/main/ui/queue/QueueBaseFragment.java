/*
 * Gives a queue-screen fragment a Hilt fragment component. On attach the host context is wrapped,
 * and the fragment is then injected through QueueFragmentComponent no more than once. A lazily
 * built component manager backs both generatedComponent() and inject(). getContext() returns the
 * wrapper, the layout inflater is cloned with a fragment-bound context, and ViewModels come from
 * Hilt's fragment factory.
 */
package com.braberio.watermelon.main.ui.queue;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import gameui.BaseBindingFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment for the queue screen: owns the fragment component manager and
 * injects {@link QueueFragment} once it is attached.
 */
public abstract class QueueBaseFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
  // Created lazily in ensureContextWrapper().
  private ContextWrapper contextWrapper;

  /**
   * Copied from FragmentGetContextFix when the wrapper is created; true makes getContext() return
   * the wrapper even once the fragment has no host context.
   */
  private boolean injected;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, which is also its value before any attach, null is
    // returned and no wrapper is built.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The platform default factory becomes the delegate of Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Runs once per instance: after the wrapper exists, neither it nor the flag is recomputed on
      // a later attach.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  /**
   * The volatile read skips the lock once the manager exists; the second null check inside the
   * lock keeps racing callers from building two.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private boolean injectedOnAttach = false;

  protected void inject() {
    if (!injectedOnAttach) {
      // The guard is set before injecting, so a repeated attach skips it; the casts expect a
      // QueueFragment and a component implementing QueueFragmentComponent.
      injectedOnAttach = true;
      ((QueueFragmentComponent) generatedComponent()).injectQueueFragment((QueueFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapped for this fragment, not the raw host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // After the first attach, the wrapper's activity must match the new one, otherwise this state
    // check fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The wrapper comes first, so getContext() returns it while injection runs.
    inject();
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both steps keep their own guards, so calling this again changes nothing.
    inject();
  }
}
