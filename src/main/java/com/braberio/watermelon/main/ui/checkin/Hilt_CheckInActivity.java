package com.braberio.watermelon.main.ui.checkin;

import OooO0O0.OooO0O0_2;

import OoooOo0.o000000O_2;

import android.content.Context;

import androidx.lifecycle.o0000O0O_2;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import o00OoO0o.OooOOO_2;

import o00OoOO.o00O000o_2;
import o00OoOO.o00oOoo_2;

/**
 * Base for CheckInActivity. inject() casts this to CheckInActivity, so other subclasses fail with
 * ClassCastException.
 */
public abstract class Hilt_CheckInActivity<VB extends o000000O_2> extends BaseActivity<VB> implements o00oOoo_2 {
  private volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_CheckInActivity() {
    // Runs in the superclass constructor, before any subclass field initialisers.
    registerInjector();
  }

  // Inject members once a context is available.
  private void registerInjector() {
    OooOoo0(new OooO0O0_2() {
      @Override
      public void OooO00o(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object OooO00o() {
    return componentManager().OooO00o();
  }

  protected dagger.hilt.android.internal.managers.OooO00o_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.OooO00o_2(this);
  }

  public final dagger.hilt.android.internal.managers.OooO00o_2 componentManager() {
    // Double-checked locking on a volatile field creates a single manager under concurrent first
    // calls.
    if (componentManager == null) {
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
      // Set before injecting, so repeated callbacks or a throwing injection never inject twice.
      injected = true;
      ((CheckInActivityInjector) OooO00o()).inject((CheckInActivity) o00O000o_2.OooO00o(this));
    }
  }

  @Override
  public o0000O0O_2.OooO0O0_2 OooOO0O() {
    return OooOOO_2.OooO00o(this, super.OooOO0O());
  }
}
