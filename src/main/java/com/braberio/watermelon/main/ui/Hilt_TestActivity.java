/*
 * Base activity that injects dependencies into TestActivity once its Context is ready and supplies
 * a Hilt ViewModel factory. The constructor registers a context listener. When the listener fires,
 * injectOnce fetches the component through a lazily created ActivityComponentManager and calls
 * injectActivity on it. generatedComponent, getComponentManager and injectOnce all share one
 * cached manager.
 */
package com.braberio.watermelon.main.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TestActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

    /**
     * volatile so that a manager built inside the lock is seen fully by threads that read it
     * outside the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards injectOnce, so a second context-available callback does not inject again.
     */
    private boolean injected = false;

    Hilt_TestActivity() {
        // Registering in the constructor puts the listener in place before the activity's creation
        // makes the context available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory in as the delegate, so ViewModels are created through
        // Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unsynchronized check skips the lock once the manager exists,
        // and the second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before the call, so a re-entrant call during injection returns
            // without injecting twice; the component must implement ActivityInjector, otherwise
            // the cast throws ClassCastException.
            injected = true;
            ((ActivityInjector) generatedComponent()).injectActivity((TestActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
