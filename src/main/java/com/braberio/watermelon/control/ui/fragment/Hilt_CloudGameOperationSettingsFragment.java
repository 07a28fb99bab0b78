/*
 * Hooks a view-binding fragment into Hilt. Attaching wraps the host context, then asks the
 * component held by a lazily built FragmentComponentManager to inject the concrete
 * CloudGameOperationSettingsFragment. getContext, onGetLayoutInflater and the default view model
 * factory all go through that wrapper or component, so lookups from views and view models reach
 * this fragment's bindings. The wrapper, the injected flag and the manager are each set at most
 * once per instance.
 */
package com.braberio.watermelon.control.ui.fragment;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import gameui.BaseBindingFragment;

public abstract class Hilt_CloudGameOperationSettingsFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    /**
     * Copied from the fix flag when the wrapper is built; when true, getContext keeps returning
     * the cached wrapper after the base context goes null.
     */
    private boolean hasHiltContext;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    // Rechecked under the lock so a thread that waited sees the manager just
                    // stored in the volatile field instead of building a second one.
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the concrete fragment only once, however often it is attached.
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CloudGameOperationSettingsFragmentInjector) this.generatedComponent()).injectFragment((CloudGameOperationSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get the wrapped context, so they can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because no wrapper exists yet; a later attach to a different
        // activity, as with a retained fragment, throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the Activity overload already ran, these calls do nothing, since initContextWrapper
        // and inject each act only once.
        this.initContextWrapper();
        this.inject();
    }
}
