// Stand-in for the ByteDance AppLog engine (served only by the vendor's repository): the app id field read by the app.
package com.bytedance.applog.simulate;

import android.app.Activity;

public class SimulateLaunchActivity extends Activity {
    /** App id the simulator was launched for; null until a simulator launch sets it. */
    public static volatile String OooO00o_5;
}
