// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.proto;

/** The input message types of the streaming protocol. */
public final class GSSDK {
    private GSSDK() {}

    public static final class OneInputOPData {
        private OneInputOPData() {}

        public enum InputOP { OP_MOUSE_MOV, OP_MOUSE_BUTTON_LEFT, OP_MOUSE_BUTTON_MIDDLE, OP_MOUSE_BUTTON_RIGHT, OP_TOUCH_POINT, OP_TOUCH_MOVE }

        public enum InputState { OP_STATE_DEFAULT, OP_STATE_DOWN, OP_STATE_UP }

        public enum PositionMode { ABSOLUTE_MODE, RELATIVE_MODE }
    }
}
