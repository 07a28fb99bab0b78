package com.braberio.watermelon.main.ui.setting.logout;

public abstract class Hilt_AccountCancelResultActivity<VB extends androidx.viewbinding.ViewBinding> extends com.braberio.watermelon.core.base.ui.activity.BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Generated Hilt component manager
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  // Track whether injection has already run.
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it.
   */
  Hilt_AccountCancelResultActivity() {
    super();
    // Inject as soon as a context is available.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the generated component held by the component manager.
   */
  @Override
  public final Object generatedComponent() {
    // The first call builds the component manager through getComponentManager.
    return getComponentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the component manager. This method should be overridden with care since it is
   * used by {@link #getComponentManager} to get the component manager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Returns the component manager, creating it once.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under the lock keeps racing threads from creating two managers.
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
      // Flipped first, so later callbacks skip injection even if an earlier attempt threw.
      injected = true;
      ((com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultInjector) generatedComponent()).injectAccountCancelResultActivity(
          (com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
