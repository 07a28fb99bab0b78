// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** The video view the app places in its layouts. */
public class PriviLioVideoView extends BaseVideoView {
    public PriviLioVideoView(Context context) {
        super(context);
    }

    public PriviLioVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
