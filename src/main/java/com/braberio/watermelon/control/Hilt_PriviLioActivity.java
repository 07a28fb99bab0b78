/*
 * Gives an activity built on BaseControlActivity its Hilt activity component and injects it once.
 * The constructor registers a context-available listener, so injection runs when the activity's
 * context becomes available. getComponentManager() creates the ActivityComponentManager on first
 * use, and both generatedComponent() and the injection cast go through it. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package com.braberio.watermelon.control;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A {@link BaseControlActivity} that is managed by Hilt.
 */
public abstract class Hilt_PriviLioActivity<VB extends ViewBinding> extends BaseControlActivity<VB>
    implements GeneratedComponentManager<Object> {
  // Lazily initialized in getComponentManager(); guarded by componentManagerLock.
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PriviLioActivity() {
    super();
    // Registering in the constructor puts the listener in place before the context-available
    // callback can fire, so injection is not missed.
    registerContextListener();
  }

  // Injects once the context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectIfNeeded();
          }
        });
  }

  // Returns the generated activity component.
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited default factory is passed in, and Hilt's activity factory wraps it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
    * Returns the ComponentManager for this.
    */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The outer null check skips locking once the manager exists. The inner check stops two
    // threads that both saw null from each creating a manager, and volatile makes the stored
    // instance visible to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
    * Creates the ComponentManager. Override to provide a custom ComponentManager.
    */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    // The flag makes later calls no-ops, so a repeated context-available callback does not inject
    // a second time.
    if (!injected) {
      injected = true;
      ((PriviLioActivityInjector) generatedComponent()).injectPriviLioActivity(((PriviLioActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
