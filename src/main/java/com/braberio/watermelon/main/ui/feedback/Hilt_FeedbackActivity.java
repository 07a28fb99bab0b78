/*
 * Base for a view-binding activity that lazily builds a Hilt activity component and injects the
 * concrete FeedbackActivity once its context becomes available. The constructor registers a
 * context listener that calls inject(), which casts the component to FeedbackActivityInjector;
 * view models come from Hilt's activity factory layered over the inherited one.
 */
package com.braberio.watermelon.main.ui.feedback;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FeedbackActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so FeedbackActivity must stay in this package; registering in the constructor
   * puts the listener in place before any context exists.
   */
  Hilt_FeedbackActivity() {
    registerInjector();
  }

  // Inject members once a context is available.
  private void registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking on the volatile field creates the manager at most once per
      // instance.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set first, so any later call does nothing; the cast below requires this instance to be a
      // FeedbackActivity.
      injected = true;
      ((FeedbackActivityInjector) generatedComponent()).inject((FeedbackActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
