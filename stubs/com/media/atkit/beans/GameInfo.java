// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** Per-game input settings sent by the cloud ("Y"/"N" switches, mouse tuning). */
public class GameInfo {
    private String cursorHiddle;
    private String localCursor;
    private String vKeyboard;
    private int mouseClickDelay;
    private int mouseModule;
    private int mouseMoveOffset;
    private float slowdownRate;

    public String getCursorHiddle() { return cursorHiddle; }

    public String getLocalCursor() { return localCursor; }

    public String getVKeyboard() { return vKeyboard; }

    public int getMouseClickDelay() { return mouseClickDelay; }

    public int getMouseModule() { return mouseModule; }

    public int getMouseMoveOffset() { return mouseMoveOffset; }

    public float getSlowdownRate() { return slowdownRate; }
}
