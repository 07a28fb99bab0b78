// Stand-in for the AndroidAutoSize library (not served by any registry): the members this app calls. It only holds the
// design sizes; density is left as the system sets it.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
    }
}
