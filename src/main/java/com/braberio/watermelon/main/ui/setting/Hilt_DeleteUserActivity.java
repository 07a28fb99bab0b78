/*
 * Gives DeleteUserActivity its Hilt activity component. The constructor adds a listener for the
 * context becoming available, and that listener calls inject(), which gets the component from a
 * lazily created manager and injects the activity through DeleteUserActivityComponent at most
 * once.
 */
package com.braberio.watermelon.main.ui.setting;

import androidx.viewbinding.ViewBinding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DeleteUserActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
  Hilt_DeleteUserActivity() {
    super();
    // Registering in the constructor lets injection happen the moment the activity's context
    // becomes available.
    registerInjectCallback();
  }

  // Injects as soon as a context becomes available.
  private void registerInjectCallback() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private final Object componentManagerLock = new Object();

  private volatile ActivityComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is built around the platform default factory, which serves as its
    // delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The volatile field and the second null check inside the lock ensure one manager per instance,
   * even with concurrent callers.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // The guard is set first, so a repeated context-available event skips injection; the cast
      // expects a DeleteUserActivity.
      injected = true;
      ((DeleteUserActivityComponent) generatedComponent()).injectDeleteUserActivity((DeleteUserActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
