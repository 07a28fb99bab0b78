/*
 * Gives the dialog-fragment base Hilt support. On attach the host context is wrapped, and the
 * component from a lazily made FragmentComponentManager injects the HiltDialogFragment subclass
 * through DialogFragmentInjector. getContext returns the same wrapper, and cloned layout inflaters
 * use a wrapper too. The default view model factory is wrapped so that Hilt view models resolve.
 * The wrapper, the injected flag and the manager are each created at most once for an instance.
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

public abstract class Hilt_HiltDialogFragment<VB extends ViewBinding> extends BaseBindingDialogFragment<VB> implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    /**
     * Set from the fix flag alongside the wrapper; while false, a detached fragment (null base
     * context) gets null from getContext.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    // The second null test inside the lock keeps two racing callers from each
                    // creating a manager; volatile makes the stored reference visible to readers
                    // outside the lock.
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    // Injects the concrete fragment only once, however often it is attached.
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DialogFragmentInjector) this.generatedComponent()).injectFragment((HiltDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means this is the first attach, and it passes; reattaching to another
        // activity, as a retained fragment would, throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the Activity overload has already run, both calls return at once because of the
        // null check and the injected flag.
        this.initContextWrapper();
        this.inject();
    }

}
