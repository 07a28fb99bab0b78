// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** The virtual gamepad state; a stick goes out as one int, X in the low 16 bits and Y in the high ones. */
public class OpXinputData {
    private int buttons, leftTrigger, rightTrigger, thumbLx, thumbLy, thumbRx, thumbRy;

    public int getButtons() { return buttons; }

    public void setButtons(int buttons) { this.buttons = buttons; }

    public int getLeftTrigger() { return leftTrigger; }

    public void setLeftTrigger(int leftTrigger) { this.leftTrigger = leftTrigger; }

    public int getRightTrigger() { return rightTrigger; }

    public void setRightTrigger(int rightTrigger) { this.rightTrigger = rightTrigger; }

    public void setThumbLx(int v) { thumbLx = v; }

    public void setThumbLy(int v) { thumbLy = v; }

    public void setThumbRx(int v) { thumbRx = v; }

    public void setThumbRy(int v) { thumbRy = v; }

    public int getLeftThumb() { return (thumbLy << 16) | (thumbLx & 0xFFFF); }

    public int getRightThumb() { return (thumbRy << 16) | (thumbRx & 0xFFFF); }
}
