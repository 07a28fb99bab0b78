// Stand-in for the AndroidAutoSize library (not served by any registry): the members this app calls. It only holds the
// design sizes; density is left as the system sets it.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
