// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import com.media.atkit.beans.ResolutionChanged;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.sdk.CursorData;

import org.json.JSONArray;

/** Session events PriviLioManager passes on to the video view. */
public interface PriviLioManagerListener {
    void play(String description);

    void gameReady();

    void gameStartClose();

    void gameWindowsReady();

    void playBack(String description);

    void powerChange(int status);

    void onReconnectSuccess();

    void onConnected();

    void onConnecting();

    void onDisconnect();

    void pinCodeResult(int result, String placeNo, String pinCode, int length);

    void powerQuery(int result, JSONArray powerStates);

    void onPlayError(int errorCode, String errorMsg);

    void onPlayErrorStop(int errorCode, String errorMsg);

    void onCursorInfo(CursorData cursorData);

    void onCursorPos(int x, int y);

    void onQueueInfo(int avgTime, int ranking, int waitingPeople, int waitingTotalNum);

    void onEventNotification(int status, String desc);

    void onTimeoutWarning();

    void onVideoDelayInfo(VideoDelayInfo videoDelayInfo);

    void onResolutionChanged(ResolutionChanged resolutionChanged);
}
