/*
 * Describes input as plain data. An HMInputOpData groups one device's operations in order, each
 * with an operation code, a down or up state and an int value. The operation enum gives every code
 * a number in one of three ranges: keyboard 0x08 to 0xDE, mouse 0x101 to 0x104 and gamepad 0x201
 * to 0x207. isMouse and isVirtualStick test these ranges, and valueOf(int) maps a number back to
 * its code.
 */
package com.privilio.keyboard.sa.constants;

import java.util.ArrayList;

/**
 * One input message for the remote machine: a list of operations from one device. Keyboard
 * operations carry the Windows virtual-key code as their value; mouse and gamepad operations use
 * values above the key range.
 */
public class HMInputOpData {
    /**
     * Starts empty; the list is public and mutable, so callers add to it directly, in the order
     * the operations should go.
     */
    public ArrayList<HMOneInputOPData> opListArray = new ArrayList<>();
    /**
     * Stays 0 unless the caller sets it.
     */
    public int deviceID;

    public static class HMOneInputOPData {
        /**
         * A new instance has null inputOp and inputState and a value of 0; the caller sets every
         * field.
         */
        public HMOneInputOPData_InputOP inputOp;
        public HMOneInputOPData_InputState inputState;
        /**
         * Kept apart from inputOp.getValue(), which is the operation's fixed code.
         */
        public int value;
    }

    /**
     * Each operation is either a press or a release; there is no third state.
     */
    public enum HMOneInputOPData_InputState {
        HMOneInputOPData_InputState_OpStateDown,
        HMOneInputOPData_InputState_OpStateUp
    }

    public enum HMOneInputOPData_InputOP {
        /**
         * Digits and letters use the ASCII code of their character, such as 0x30 for 0 and 0x41
         * for A. The letters run without gaps to 0x5A, so a letter's code is 0x41 plus its
         * zero-based place in the alphabet.
         */
        HMOneInputOPData_InputOP_OpKeyVkBack(0x08), HMOneInputOPData_InputOP_OpKeyVkTab(0x09),
        HMOneInputOPData_InputOP_OpKeyVkReturn(0x0D), HMOneInputOPData_InputOP_OpKeyVkShift(0x10),
        HMOneInputOPData_InputOP_OpKeyVkControl(0x11), HMOneInputOPData_InputOP_OpKeyVkMenu(0x12),
        HMOneInputOPData_InputOP_OpKeyVkPause(0x13), HMOneInputOPData_InputOP_OpKeyVkCapital(0x14),
        HMOneInputOPData_InputOP_OpKeyVkEscape(0x1B), HMOneInputOPData_InputOP_OpKeyVkSpace(0x20),
        HMOneInputOPData_InputOP_OpKeyVkPrior(0x21), HMOneInputOPData_InputOP_OpKeyVkNext(0x22),
        HMOneInputOPData_InputOP_OpKeyVkEnd(0x23), HMOneInputOPData_InputOP_OpKeyVkHome(0x24),
        HMOneInputOPData_InputOP_OpKeyVkLeft(0x25), HMOneInputOPData_InputOP_OpKeyVkUp(0x26),
        HMOneInputOPData_InputOP_OpKeyVkRight(0x27), HMOneInputOPData_InputOP_OpKeyVkDown(0x28),
        HMOneInputOPData_InputOP_OpKeyVkInsert(0x2D), HMOneInputOPData_InputOP_OpKeyVkDelete(0x2E),
        HMOneInputOPData_InputOP_OpKeyVk0(0x30), HMOneInputOPData_InputOP_OpKeyVk1(0x31),
        HMOneInputOPData_InputOP_OpKeyVk2(0x32), HMOneInputOPData_InputOP_OpKeyVk3(0x33),
        HMOneInputOPData_InputOP_OpKeyVk4(0x34), HMOneInputOPData_InputOP_OpKeyVk5(0x35),
        HMOneInputOPData_InputOP_OpKeyVk6(0x36), HMOneInputOPData_InputOP_OpKeyVk7(0x37),
        HMOneInputOPData_InputOP_OpKeyVk8(0x38), HMOneInputOPData_InputOP_OpKeyVk9(0x39),
        HMOneInputOPData_InputOP_OpKeyVkA(0x41), HMOneInputOPData_InputOP_OpKeyVkB(0x42),
        HMOneInputOPData_InputOP_OpKeyVkC(0x43), HMOneInputOPData_InputOP_OpKeyVkD(0x44),
        HMOneInputOPData_InputOP_OpKeyVkE(0x45), HMOneInputOPData_InputOP_OpKeyVkF(0x46),
        HMOneInputOPData_InputOP_OpKeyVkG(0x47), HMOneInputOPData_InputOP_OpKeyVkH(0x48),
        HMOneInputOPData_InputOP_OpKeyVkI(0x49), HMOneInputOPData_InputOP_OpKeyVkJ(0x4A),
        HMOneInputOPData_InputOP_OpKeyVkK(0x4B), HMOneInputOPData_InputOP_OpKeyVkL(0x4C),
        HMOneInputOPData_InputOP_OpKeyVkM(0x4D), HMOneInputOPData_InputOP_OpKeyVkN(0x4E),
        HMOneInputOPData_InputOP_OpKeyVkO(0x4F), HMOneInputOPData_InputOP_OpKeyVkP(0x50),
        HMOneInputOPData_InputOP_OpKeyVkQ(0x51), HMOneInputOPData_InputOP_OpKeyVkR(0x52),
        HMOneInputOPData_InputOP_OpKeyVkS(0x53), HMOneInputOPData_InputOP_OpKeyVkT(0x54),
        HMOneInputOPData_InputOP_OpKeyVkU(0x55), HMOneInputOPData_InputOP_OpKeyVkV(0x56),
        HMOneInputOPData_InputOP_OpKeyVkW(0x57), HMOneInputOPData_InputOP_OpKeyVkX(0x58),
        HMOneInputOPData_InputOP_OpKeyVkY(0x59), HMOneInputOPData_InputOP_OpKeyVkZ(0x5A),
        HMOneInputOPData_InputOP_OpKeyVkLwin(0x5B), HMOneInputOPData_InputOP_OpKeyVkRwin(0x5C),
        HMOneInputOPData_InputOP_OpKeyVkF1(0x70), HMOneInputOPData_InputOP_OpKeyVkF2(0x71),
        HMOneInputOPData_InputOP_OpKeyVkF3(0x72), HMOneInputOPData_InputOP_OpKeyVkF4(0x73),
        HMOneInputOPData_InputOP_OpKeyVkF5(0x74), HMOneInputOPData_InputOP_OpKeyVkF6(0x75),
        HMOneInputOPData_InputOP_OpKeyVkF7(0x76), HMOneInputOPData_InputOP_OpKeyVkF8(0x77),
        HMOneInputOPData_InputOP_OpKeyVkF9(0x78), HMOneInputOPData_InputOP_OpKeyVkF10(0x79),
        HMOneInputOPData_InputOP_OpKeyVkF11(0x7A), HMOneInputOPData_InputOP_OpKeyVkF12(0x7B),
        /**
         * Left and right modifiers have their own codes, apart from the shared Shift, Control and
         * Menu codes 0x10 to 0x12.
         */
        HMOneInputOPData_InputOP_OpKeyVkLshift(0xA0), HMOneInputOPData_InputOP_OpKeyVkRshift(0xA1),
        HMOneInputOPData_InputOP_OpKeyVkLcontrol(0xA2), HMOneInputOPData_InputOP_OpKeyVkRcontrol(0xA3),
        HMOneInputOPData_InputOP_OpKeyVkLmenu(0xA4), HMOneInputOPData_InputOP_OpKeyVkRmenu(0xA5),
        HMOneInputOPData_InputOP_OpKeyVkOem1(0xBA), HMOneInputOPData_InputOP_OpKeyVkOemPlus(0xBB),
        HMOneInputOPData_InputOP_OpKeyVkOemComma(0xBC), HMOneInputOPData_InputOP_OpKeyVkOemMinus(0xBD),
        HMOneInputOPData_InputOP_OpKeyVkOemPeriod(0xBE), HMOneInputOPData_InputOP_OpKeyVkOem2(0xBF),
        HMOneInputOPData_InputOP_OpKeyVkOem3(0xC0), HMOneInputOPData_InputOP_OpKeyVkOem4(0xDB),
        HMOneInputOPData_InputOP_OpKeyVkOem5(0xDC), HMOneInputOPData_InputOP_OpKeyVkOem6(0xDD),
        HMOneInputOPData_InputOP_OpKeyVkOem7(0xDE),
        /**
         * Mouse codes start just above 0x100, clear of every keyboard code.
         */
        HMOneInputOPData_InputOP_OpMouseButtonLeft(0x101), HMOneInputOPData_InputOP_OpMouseButtonRight(0x102),
        HMOneInputOPData_InputOP_OpMouseButtonMiddle(0x103), HMOneInputOPData_InputOP_OpMouseWheel(0x104),
        /**
         * Gamepad codes start just above 0x200, clear of every mouse code.
         */
        HMOneInputOPData_InputOP_OpXinputButtons(0x201), HMOneInputOPData_InputOP_OpXinputLeftTrigger(0x202),
        HMOneInputOPData_InputOP_OpXinputRightTrigger(0x203), HMOneInputOPData_InputOP_OpXinputThumbLx(0x204),
        HMOneInputOPData_InputOP_OpXinputThumbLy(0x205), HMOneInputOPData_InputOP_OpXinputThumbRx(0x206),
        HMOneInputOPData_InputOP_OpXinputThumbRy(0x207);

        private final int value;

        HMOneInputOPData_InputOP(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public boolean isMouse() {
            // The bounds are strict, so 0x101 to 0x1FF count: all four mouse codes pass, and every
            // keyboard and gamepad code fails.
            return value > 0x100 && value < 0x200;
        }

        public boolean isVirtualStick() {
            // True for all seven gamepad codes from 0x201 up, and false for every keyboard and
            // mouse code.
            return value > 0x200;
        }

        /** The operation with this value, or null. */
        public static HMOneInputOPData_InputOP valueOf(int value) {
            // Scans a fresh copy of values() on each call. An unknown number such as 0x15 gives
            // null, so callers must check. This overloads the built-in valueOf(String) by
            // parameter type.
            for (HMOneInputOPData_InputOP op : values()) {
                if (op.value == value) return op;
            }
            return null;
        }
    }
}
