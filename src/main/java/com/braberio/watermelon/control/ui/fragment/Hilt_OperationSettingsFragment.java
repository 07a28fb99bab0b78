/*
 * Adds Hilt injection to the dialog base class of OperationSettingsFragment. Attaching wraps the
 * host context, then the component from a FragmentComponentManager made on first use injects the
 * subclass through OperationSettingsFragmentInjector. getContext returns the wrapper, inflaters
 * are cloned onto a wrapper and the view model factory is wrapped, so all of them resolve against
 * this fragment's component. The wrapper, the manager and the injected flag each change only once.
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

import gameui.BaseBindingDialogFragment;

public abstract class Hilt_OperationSettingsFragment<VB extends ViewBinding> extends BaseBindingDialogFragment<VB> implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Set before injecting, so a second attach on the same instance skips injection.
     */
    private boolean injected = false;

    private ContextWrapper contextWrapper;
    /**
     * Taken from the fix flag when the wrapper is made; true keeps getContext returning the
     * wrapper after detach.
     */
    private boolean hasHiltContext;

    private void initContextWrapper() {
        if (contextWrapper == null) {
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
        // For example, after detach super.getContext() is null, so with the flag false callers get
        // null rather than a wrapper of the old host.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    // Checked again under the lock so only one manager is built even if several
                    // threads arrive together.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Injects the concrete fragment only once, however often it is attached.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((OperationSettingsFragmentInjector) generatedComponent()).injectFragment((OperationSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach (wrapper null) or when the wrapper still points at this
        // activity; otherwise it throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These calls do nothing if the Activity overload has already done the work.
        initContextWrapper();
        inject();
    }
}
