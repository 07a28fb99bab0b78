package com.braberio.watermelon.control;

import OooO0O0.OooO0O0_2;

import OoooOo0.o000000O_2;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity;

import o00OoO0o.OooOOO_2;

import o00OoOO.o00O000o_2;
import o00OoOO.o00oOoo_2;

/**
 * A {@link BaseControlActivity} that is managed by Hilt.
 */
public abstract class Hilt_PriviLioActivity<VB extends o000000O_2> extends BaseControlActivity<VB>
    implements o00oOoo_2 {
  // Lazily initialized in getComponentManager(); guarded by componentManagerLock.
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * A dedicated lock, so creating the component manager never synchronizes on the activity itself.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so repeated context callbacks inject only once.
   */
  private boolean injected = false;

  Hilt_PriviLioActivity() {
    super();
    // Registered in the constructor, so the listener is in place before any context is delivered.
    registerContextListener();
  }

  // Injects once the context becomes available.
  private void registerContextListener() {
    OooOoo0(
        new OooO0O0_2() {
          @Override
          public void OooO00o(Context context) {
            // This callback may fire more than once; injectIfNeeded() keeps injection to a single
            // pass.
            injectIfNeeded();
          }
        });
  }

  // Returns the generated activity component.
  @Override
  public final Object OooO00o() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return OooOOO_2.OooO00o(this, super.getDefaultViewModelProviderFactory());
  }

  /**
    * Returns the ComponentManager for this.
    */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking. The volatile field makes the unlocked read see a fully built
    // manager. The second check inside the lock stops two threads from each creating one.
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
    if (!injected) {
      injected = true;
      ((PriviLioActivityInjector) OooO00o()).injectPriviLioActivity(((PriviLioActivity) o00O000o_2.OooO00o(this)));
    }
  }
}
