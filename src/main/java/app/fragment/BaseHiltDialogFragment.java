/*
 * Connects a dialog fragment to Hilt injection. getComponentManager lazily builds one
 * FragmentComponentManager. On each onAttach, initContext wraps the host context once, and
 * injectIfNeeded casts the component to FragmentInjector and injects the fragment the first time
 * only. getContext and onGetLayoutInflater hand out component-aware wrappers, and the default
 * ViewModel factory is routed through Hilt's fragment factory.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.dialog.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltDialogFragment extends BaseDialogFragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        // Built once: later attaches reuse the first wrapper, which is why onAttach(Activity)
        // checks that the activity has not changed.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Not attached yet: keep returning null unless the fix flag says otherwise
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContext();
        return this.baseContext;
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before injecting so that later attach callbacks skip injection.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((InsufficientBalanceDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the manager is built, and the inner check stops two racing threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a component-aware context so that views it inflates can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // Throws IllegalStateException if the fragment re-attaches to a different activity than
        // the one its wrapper was built for; on the first attach baseContext is null and the check
        // passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }
}
