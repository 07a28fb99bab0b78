package com.privilio.keyboard.sa.model;

import com.privilio.keyboard.sa.KeyInfo;

import java.util.List;

/** A parsed layout: its keys and its kind (1 gamepad, 2 keyboard). */
public class ControllerInfo {
    private List<KeyInfo> keyboard;
    private int type;

    public List<KeyInfo> getKeyboard() { return keyboard; }

    public void setKeyboard(List<KeyInfo> keyboard) { this.keyboard = keyboard; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }
}
