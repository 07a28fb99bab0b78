// Stand-in for the AndroidAutoSize library (not served by any registry): the members this app calls. It only holds the
// design sizes; density is left as the system sets it.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }
}
