// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

public enum VirtualOperateType { NONE, VIRTUAL_KEYBOARD, VIRTUAL_STICK_XBOX }
