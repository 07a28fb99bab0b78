/*
 * The kind of overlay GameController is set to; NONE is its starting value.
 */
package com.privilio.keyboard.sa.constants;

public enum AppVirtualOperateType {
    NONE, APP_KEYBOARD, APP_STICK_XBOX
}
