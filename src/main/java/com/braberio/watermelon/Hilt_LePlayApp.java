/*
 * Builds the Dagger application component through a component manager whose supplier binds
 * ApplicationContextModule to this app, and injects the app into that component once, at the start
 * of onCreate. generatedComponent() reads the component from the manager, and inject() casts it to
 * LePlayAppInjector and passes this instance in.
 */
package com.braberio.watermelon;

import com.braberio.watermelon.core.base.BaseApplication;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base application that holds the Hilt application component and injects the app.
 */
public abstract class Hilt_LePlayApp extends BaseApplication
    implements GeneratedComponentManager<Object> {
  private boolean injected = false;

  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(
          new dagger.hilt.android.internal.managers.ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerAppComponent.builder()
                  .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_LePlayApp.this))
                  .build();
            }
          });

  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so repeated calls to inject() do nothing.
      injected = true;
      ((LePlayAppInjector) generatedComponent()).injectLePlayApp(((LePlayApp) UnsafeCasts.unsafeCast(this)));
    }
  }


  // Returns the generated application component.
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
      return componentManager;
  }

    @Override
  public void onCreate() {
    // Injecting before super.onCreate() means injected fields are already set when the base
    // class's onCreate runs.
    inject();
    super.onCreate();
  }

}
