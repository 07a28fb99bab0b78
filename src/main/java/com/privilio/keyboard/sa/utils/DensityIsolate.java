package com.privilio.keyboard.sa.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

/** Gives the layout views the device's own density, apart from the density the app's screens adapt to. */
public class DensityIsolate {
    public static Context wrap(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        ContextThemeWrapper wrapped = new ContextThemeWrapper(context, context.getTheme());
        wrapped.applyOverrideConfiguration(config);
        return wrapped;
    }
}
