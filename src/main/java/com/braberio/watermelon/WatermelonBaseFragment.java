/*
 * Gathers the fragment-level injector and component interfaces into one abstract type, along with
 * Hilt's FragmentComponent, the fragment ViewModel-factory entry point and GeneratedComponent.
 */
package com.braberio.watermelon;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The class has no body, so every method it exposes comes from the listed interfaces. Being
 * abstract, it leaves their implementation to a subclass, and removing an interface from this list
 * removes that type from the combined component.
 */
public abstract class WatermelonBaseFragment implements com.braberio.watermelon.control.ui.fragment.CloudGameOperationSettingsFragmentInjector, com.braberio.watermelon.control.ui.fragment.DialogFragmentInjector, com.braberio.watermelon.control.ui.fragment.OperationSettingsFragmentInjector, com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragmentInjector, com.braberio.watermelon.control.ui.fragment.privilio.PrivilioFragmentInjector, app.fragment.FragmentInjector, com.braberio.watermelon.main.ui.activity.message.ActivityCenterFragmentInjector, com.braberio.watermelon.main.ui.activity.message.MessageFragmentInjector, com.braberio.watermelon.main.ui.activity_tab.ActivityTabInjector, com.braberio.watermelon.main.ui.home.GameLibraryInjector, com.braberio.watermelon.main.ui.home.HomeFragmentInjector, com.braberio.watermelon.main.ui.home.HomeListInjector, com.braberio.watermelon.main.ui.home.HomeMessageInjector, com.braberio.watermelon.main.ui.mine.MineFragmentComponent, com.braberio.watermelon.main.ui.queue.QueueFragmentComponent, com.braberio.watermelon.main.ui.web.WebFragmentComponent, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
