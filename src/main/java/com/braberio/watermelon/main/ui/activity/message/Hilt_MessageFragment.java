/*
 * Base class that connects MessageFragment to Hilt. Attaching builds a context wrapper bound to
 * this fragment and then injects the fragment through a FragmentComponentManager, which is created
 * lazily and at most once. getContext returns that wrapper, and the layout inflater is cloned over
 * a similar wrapper, so code and views using the fragment's context can reach its component.
 * ViewModels resolve through the same component.
 */
package com.braberio.watermelon.main.ui.activity.message;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Created once by ensureContextWrapper from the host context and kept from then on, even after
     * the fragment detaches.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds whether the get-context fix flag is disabled. When true, getContext returns the cached
     * wrapper after detach rather than null.
     */
    private boolean contextSet;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MessageFragment() {}

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and contextSet is false, so the
        // result is null. After detach with the fix disabled, contextSet is true and the old
        // wrapper is returned instead.
        if (super.getContext() == null && !contextSet) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MessageFragmentInjector) generatedComponent()).injectMessageFragment((MessageFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater over a wrapper bound to this fragment lets views inflated here find
        // the fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with IllegalStateException when an existing wrapper belongs to another activity,
        // which happens when a retained fragment is attached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Each onAttach overload injects. The injected flag keeps this to one injection if both
        // overloads run during a single attach.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }
}
