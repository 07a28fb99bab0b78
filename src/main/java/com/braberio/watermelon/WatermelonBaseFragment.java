package com.braberio.watermelon;

import o00OoOO.o0O0ooO_2;

/**
 * Fragment counterpart of the activity host: one injector interface per fragment. A fragment whose
 * injector is missing here fails its injection cast at runtime instead of at build time.
 */
public abstract class WatermelonBaseFragment implements com.braberio.watermelon.control.ui.fragment.ControlFragmentInjector, com.braberio.watermelon.control.ui.fragment.ControlBaseFragmentInjector, com.braberio.watermelon.control.ui.fragment.HiltFragmentInjectorAlt, com.braberio.watermelon.control.ui.fragment.HiltFragmentInjector, com.braberio.watermelon.control.ui.fragment.privilio.PrivilioFragmentInjector, o000ooO.o00Ooo_2, com.braberio.watermelon.main.ui.activity.message.MessageListInjector, com.braberio.watermelon.main.ui.activity.message.MessageCenterInjector, com.braberio.watermelon.main.ui.activity_tab.ActivityTabInjector, com.braberio.watermelon.main.ui.home.HomeSettingsInjector, com.braberio.watermelon.main.ui.home.HomeMineInjector, com.braberio.watermelon.main.ui.home.HomeListInjector, com.braberio.watermelon.main.ui.home.HomeMessageInjector, com.braberio.watermelon.main.ui.mine.MineFragmentComponent, com.braberio.watermelon.main.ui.queue.QueueFragmentComponent, com.braberio.watermelon.main.ui.web.WebFragmentInjector, o0oOO.OooO0OO_2, o00OoO0o.OooOOO_2.OooO0O0_2, o0O0ooO_2 {
}
