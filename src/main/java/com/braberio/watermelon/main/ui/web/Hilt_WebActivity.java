/*
 * Base activity that supplies Hilt injection for WebActivity. The constructor only registers a
 * listener, and injection waits until the activity has a context. Injection then goes through a
 * lazily created ActivityComponentManager whose component injects the WebActivity subclass. View
 * models requested through the default factory are resolved by Hilt before the base factory is
 * used.
 */
package com.braberio.watermelon.main.ui.web;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WebActivity<VB extends ViewBinding> extends BaseActivity<VB>
    implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The constructor cannot inject directly because the activity has no context yet, so it queues
   * injection for the context-available callback.
   */
  Hilt_WebActivity() {
    super();
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt-provided view models come from this activity's
    // component and other view models fall back to that factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((WebActivityComponent) generatedComponent()).injectWebActivity((WebActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
