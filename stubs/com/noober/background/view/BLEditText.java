// Stand-in for the BackgroundLibrary (not served by any registry): the members this app calls.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

public class BLEditText extends EditText {
    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
