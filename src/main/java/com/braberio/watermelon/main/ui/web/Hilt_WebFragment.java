/*
 * Base fragment that gives WebFragment Hilt injection and a Hilt-aware context. On attach it wraps
 * the host context in a component-aware ContextWrapper, then injects the fragment once through the
 * fragment component manager. getContext() and the layout inflater both hand out that wrapper, so
 * views and lookups see this fragment's component. The check on attach expects each instance to
 * stay with one host activity.
 */
package com.braberio.watermelon.main.ui.web;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import gameui.BaseBindingFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WebFragment<VB extends ViewBinding> extends BaseBindingFragment<VB>
    implements GeneratedComponentManager {
  private ContextWrapper baseContext;

  /**
   * Set from a Hilt flag when the wrapper is first made. While true, getContext() goes on
   * returning the cached wrapper after the fragment loses its host context.
   */
  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initContextWrapper() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Example: after onAttach, baseContext holds the wrapper. After detach, super.getContext() is
   * null, so this returns null when contextInjected is false and the old wrapper when it is true.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return baseContext;
  }

  public final FragmentComponentManager getComponentManager() {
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebFragmentComponent) generatedComponent()).injectFragment((WebFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Clones the inflater into a wrapping context, so views inflated for this fragment resolve Hilt
   * dependencies from its component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * If a wrapper already exists, its activity must be the one now attaching. Otherwise the state
   * check fails, which stops an instance from being reused across activities.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }

  /**
   * A single attach can reach both overloads. The baseContext null test and the injected flag keep
   * that to one wrapper and one injection.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }
}
