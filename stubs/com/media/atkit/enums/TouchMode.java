// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.enums;

public enum TouchMode {
    TOUCH_MODE_NONE, TOUCH_MODE_SCREEN, TOUCH_MODE_SCREEN_SLIDE, TOUCH_MODE_MOUSE, TOUCH_MODE_MOUSE_SLIDE, TOUCH_MODE_MULTIPLE
}
