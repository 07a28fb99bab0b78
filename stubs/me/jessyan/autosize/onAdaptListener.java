// Stand-in for the AndroidAutoSize library (not served by any registry): the members this app calls. It only holds the
// design sizes; density is left as the system sets it.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
