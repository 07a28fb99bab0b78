/*
 * Injects KeyboardSelectActivity through its Hilt activity component when the activity's context
 * becomes available. A lazily created, single component manager supplies the component to
 * generatedComponent(). inject() casts that component to KeyboardSelectActivityInjector and runs
 * it only once. The ViewModel factory override lets viewModels() in the subclass receive
 * Hilt-built ViewModels.
 */
package com.braberio.watermelon.control.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for KeyboardSelectActivity. inject() casts this to KeyboardSelectActivity, so other subclasses fail with
 * ClassCastException.
 */
public abstract class Hilt_KeyboardSelectActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set on the first inject(), which makes later calls return at once.
   */
  private boolean injected = false;

  Hilt_KeyboardSelectActivity() {
    // Added in the constructor so injection runs on the first context-available callback without
    // any subclass code calling it.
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

  public final ActivityComponentManager componentManager() {
    // Double-checked creation. The volatile read is the fast path, and the locked recheck makes
    // sure only one ActivityComponentManager is ever stored.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so a call back into inject() while injection is running cannot
      // repeat it.
      injected = true;
      ((KeyboardSelectActivityInjector) generatedComponent()).inject((KeyboardSelectActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is wrapped around the superclass factory, which handles any
    // ViewModel that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
