/*
 * Base activity that wires Hilt field injection into VideoShareActivity, which extends it and
 * picks its own view binding type. The constructor registers a context-available listener. When
 * the listener fires, the component manager is built lazily and the activity's component injects
 * the subclass. The same component backs the default view model factory, so Hilt view models
 * resolve through this activity.
 */
package com.braberio.watermelon.main.ui.videoshare;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VideoShareActivity<VB extends ViewBinding> extends BaseActivity<VB>
    implements GeneratedComponentManager {
  /**
   * Volatile so that a manager built under the lock is seen fully built by threads that read it
   * without taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_VideoShareActivity() {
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

  /**
   * The flag is set before injecting, so a repeated context callback, or a re-entry during
   * injection, returns at once. The cast assumes this instance is a VideoShareActivity.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((VideoShareActivityComponent) generatedComponent())
          .injectVideoShareActivity((VideoShareActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
