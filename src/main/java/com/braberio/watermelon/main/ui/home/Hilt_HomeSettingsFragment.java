package com.braberio.watermelon.main.ui.home;

import OoooOo0.o000000O_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0000O0O_2;

import gameui.BaseBindingFragment;

import o00Oo.OooO0OO_2;

import o00OoOO.o00O000o_2;
import o00OoOO.o00oOoo_2;
import o00OoOO.o00O000_2;

/**
 * Base for GameLibraryFragment. inject() casts this to GameLibraryFragment, so any other subclass
 * fails with ClassCastException on attach.
 */
public abstract class Hilt_HomeSettingsFragment<VB extends o000000O_2> extends BaseBindingFragment<VB> implements o00oOoo_2 {
  private ContextWrapper contextWrapper;

  private volatile dagger.hilt.android.internal.managers.OooOO0_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeContext() {
    // Built only once, so the wrapper and hasParentContext stay fixed for this instance's
    // lifetime.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.OooOO0_2.OooO0OO(super.OooOOoo(), this);
      hasParentContext = OooO0OO_2.OooO00o(super.OooOOoo());
    }
  }

  private boolean hasParentContext;

  @Override
  public final Object OooO00o() {
    return componentManager().OooO00o();
  }

  public final dagger.hilt.android.internal.managers.OooOO0_2 componentManager() {
    // Double-checked locking on a volatile field, so concurrent first calls create only one
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.OooOO0_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.OooOO0_2(this);
  }

  @Override
  public o0000O0O_2.OooO0O0_2 OooOO0O() {
    return o00OoO0o.OooOOO_2.OooO0O0(this, super.OooOO0O());
  }

  @Override
  public Context OooOOoo() {
    // With no base context and none recorded earlier, return null rather than wrapping null.
    if (super.OooOOoo() == null && !hasParentContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the second attach callback or a throwing injection never injects
      // again.
      injected = true;
      ((HomeSettingsInjector) OooO00o()).inject((GameLibraryFragment) o00O000o_2.OooO00o(this));
    }
  }

  @Override
  public LayoutInflater o0OOO0o(Bundle savedInstanceState) {
    LayoutInflater inflater = super.o0OOO0o(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.OooOO0_2.OooO0Oo(inflater, this));
  }

  @Override
  public void o0OoOo0(Activity activity) {
    super.o0OoOo0(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a reattach to a different activity once a wrapper already exists.
    o00O000_2.OooO0OO(
        wrapper == null || dagger.hilt.android.internal.managers.OooOO0_2.OooO0o0(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void ooOO(Context context) {
    super.ooOO(context);
    initializeContext();
    inject();
  }
}
