/*
 * Hooks Dagger Hilt member injection into WxLoginActivity, which extends this class. The
 * constructor registers a listener. When a context becomes available, that listener calls
 * injectIfNecessary, which casts the component of a lazily built ActivityComponentManager to
 * WxLoginActivityInjector and injects this object as a WxLoginActivity. The manager is created
 * once per instance behind double-checked locking, and its component also backs the default
 * ViewModel factory.
 */
package com.braberio.watermelon.login.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WxLoginActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_WxLoginActivity() {
        super();
        // Done in the constructor so the listener is registered before the activity's context is
        // delivered.
        setupInjection();
    }

    // Injects as soon as a context becomes available.
    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNecessary();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // The outer check avoids the lock once the manager is set; the inner one keeps two racing
        // threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Runs the member injection only once.
    protected void injectIfNecessary() {
        if (!injected) {
            // Marked before inject, so re-entry while injecting does not repeat the injection.
            injected = true;
            ((WxLoginActivityInjector) generatedComponent()).inject((WxLoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
