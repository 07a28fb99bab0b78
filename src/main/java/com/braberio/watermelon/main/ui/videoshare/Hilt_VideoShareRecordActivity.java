/*
 * Base activity that gives VideoShareRecordActivity Hilt field injection. Injection is deferred
 * from the constructor to the first context-available callback. At that point generatedComponent()
 * builds the activity component on first use, casts it to VideoShareRecordActivityInjector and
 * injects the subclass. The component manager is created once and shared by injection and the view
 * model factory.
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

public abstract class Hilt_VideoShareRecordActivity<VB extends ViewBinding>
    extends BaseActivity<VB> implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_VideoShareRecordActivity() {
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

  /**
   * Double-checked locking: the unlocked null test skips the lock once the manager exists, and the
   * second test inside the lock keeps two racing threads from each creating one.
   */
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
   * Runs at most once per instance because the flag is checked and set first. The component must
   * implement VideoShareRecordActivityInjector, or the cast fails.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((VideoShareRecordActivityInjector) generatedComponent())
          .injectVideoShareRecordActivity((VideoShareRecordActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
