// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import android.view.View;

/** Where a point of a view lies as fractions of the landscape picture (a portrait view shows it turned). */
public class ViewUtils {
    public static float getLandscapeX(View view, float x, float y) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return 0f;
        return view.getWidth() >= view.getHeight() ? x / view.getWidth() : y / view.getHeight();
    }

    public static float getLandscapeY(View view, float x, float y) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return 0f;
        return view.getWidth() >= view.getHeight() ? y / view.getHeight() : 1f - x / view.getWidth();
    }
}
