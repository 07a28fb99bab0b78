package com.braberio.watermelon.main.ui.setting.authentication;

public abstract class Hilt_AuthenticationPhoneActivity<VB extends OoooOo0.o000000O_2> extends com.braberio.watermelon.core.base.ui.activity.BaseActivity<VB> implements o00OoOO.o00oOoo_2 {
  // Generated Hilt component manager
  private volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager;

  /**
   * Private lock object, so code outside this class cannot hold it.
   */
  private final Object componentLock = new Object();

  // Track whether injection has already run.
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it.
   */
  Hilt_AuthenticationPhoneActivity() {
    super();
    // Inject as soon as a context is available.
    OooOoo0(new OooO0O0.OooO0O0_2() {
      @Override
      public void OooO00o(android.content.Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the generated component held by the component manager.
   */
  @Override
  public final Object OooO00o() {
    // The first call builds the component manager through getComponentManager.
    return getComponentManager().OooO00o();
  }

  @Override
  public androidx.lifecycle.o0000O0O_2.OooO0O0_2 OooOO0O() {
    return o00OoO0o.OooOOO_2.OooO00o(this, super.OooOO0O());
  }

  /**
   * Creates the component manager. This method should be overridden with care since it is
   * used by {@link #getComponentManager} to get the component manager.
   */
  protected dagger.hilt.android.internal.managers.OooO00o_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.OooO00o_2(this);
  }

  /**
   * Returns the component manager, creating it once.
   */
  public final dagger.hilt.android.internal.managers.OooO00o_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under the lock ensures only one manager is ever created.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Injects this activity once through the generated component. */
  protected void inject() {
    // The component must implement the injector interface, or this cast throws ClassCastException.
    if (!injected) {
      // Set first, so later callbacks skip injection, even when an earlier attempt threw.
      injected = true;
      ((com.braberio.watermelon.main.ui.setting.authentication.AuthenticationPhoneActivityInjector) OooO00o()).injectAuthenticationPhoneActivity(
          (com.braberio.watermelon.main.ui.setting.authentication.AuthenticationPhoneActivity) o00OoOO.o00O000o_2.OooO00o(this));
    }
  }
}
