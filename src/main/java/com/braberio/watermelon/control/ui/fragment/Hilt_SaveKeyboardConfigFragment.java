/*
 * Supplies Hilt support to a view-binding fragment. When attached, it wraps the host context and
 * has the component held by a lazily built FragmentComponentManager inject the
 * SaveKeyboardConfigFragment subclass. Context lookups, inflated views and default view models all
 * go through that wrapper or component. The wrapper, the manager and the injected flag are each
 * assigned at most once.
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

public abstract class Hilt_SaveKeyboardConfigFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    /**
     * This lock is used only for the first creation of componentManager.
     */
    private final Object lock = new Object();
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    /**
     * Copied from the fix flag when the wrapper is built; when true, getContext hands back the
     * wrapper even once the base context is null.
     */
    private boolean hasHiltContext;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Built from the base context on first need; later calls keep this wrapper even if the
            // fragment reattaches.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    // Double-checked: the volatile read outside the lock skips locking once the
                    // manager is set, and the recheck inside stops a duplicate manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the concrete fragment only once, however often it is attached.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SaveKeyboardConfigFragmentInjector) generatedComponent()).injectFragment((SaveKeyboardConfigFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated via this clone see the wrapped context and can resolve this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper tied to another activity means the fragment outlived its host and was
        // reattached, and that throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
