// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import com.media.sdk.CursorData;
import com.media.sdk.GamePadData;
import com.media.sdk.InputDevice;
import com.media.sdk.SdkObject;

import org.json.JSONObject;

/** The view layer that AtKit drives: stream events in, and the input settings it keeps. */
public interface ActionLayerListener {
    void onFirstFrame();

    void onCursorPos(int x, int y);

    void onCursorData(CursorData data);

    void onGameInfo(JSONObject gameInfo);

    void onGamePadData(int index, GamePadData data);

    void vibrate(int uid, int large, int small);

    void setSdkObject(SdkObject object);

    void setInputDevice(InputDevice inputDevice);

    int enableVibrate(int strength);

    int setFullKeyboardState(int state);

    int getFullKeyboardState();

    int setMouseMode(int mode);

    int getMouseMode();

    int setMouseMoveRatio(int ratio);

    int getMouseMoveRatio();

    int setVirtualKeys(JSONObject keys);
}
