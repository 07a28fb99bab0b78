/*
 * Base class that connects SearchActivity to Hilt. The constructor adds a listener, so the
 * activity injects itself through its activity component as soon as a context is available. An
 * ActivityComponentManager, built lazily and only once, supplies that component. The same
 * component drives the ViewModel factory, so fields and ViewModels come from one activity-scoped
 * graph.
 */
package com.braberio.watermelon.main.ui.activity;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager
{
    /**
     * Volatile so that a manager published by one thread is fully visible to a thread that reads
     * it without taking the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_SearchActivity() {
        // The listener is added in the constructor so that it exists before the context-available
        // callback can fire.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent () {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels are resolved from this activity's component, and anything else is handed
        // to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked creation. The lock is taken only while the field is still null, and the
        // second check keeps it to a single manager when threads race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // The flag flips before the injector call, so further calls return at once. If
            // injection fails, it is not retried.
            injected = true;
            ((SearchActivityInjector) generatedComponent())
                    .injectSearchActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
