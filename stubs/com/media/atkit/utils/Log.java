// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import com.media.atkit.PriviLioESLogManage;
import com.media.atkit.beans.OpXinputData;
import com.media.atkit.enums.StopGameStatus;

import org.json.JSONObject;

import java.util.HashMap;

/** Named events of the SDK's event log. */
public class Log {
    private static void report(String event, Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("event", event);
        for (int i = 0; i + 1 < keyValues.length; i += 2) map.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        PriviLioESLogManage.getInstance().send(map);
    }

    public static void onPlayError(String type, int code, String msg) { report(type, "code", code, "msg", msg); }

    public static void onGameInfo(JSONObject gameInfo) { report("gameInfo", "data", gameInfo); }

    public static void onCursorInfo(String cursor) { report("cursorInfo", "data", cursor); }

    public static void sendGamePadLog(int deviceId, OpXinputData data, int ret) {
        report("gamePad", "deviceId", deviceId, "buttons", data.getButtons(), "ret", ret);
    }

    public static void stopGameStart(int reason, StopGameStatus status) { report("stopGameStart", "reason", reason, "status", status); }

    public static void stopGameEnd(int reason, long useTime, int ret) { report("stopGameEnd", "reason", reason, "useTime", useTime, "ret", ret); }

    public static void sendStopReason(JSONObject data) { report("stopReason", "data", data); }

    public static void sendUNKnowStopReason(JSONObject data) { report("unknownStopReason", "data", data); }

    public static void releaseByUserId(String userId, StopGameStatus status) { report("releaseByUserId", "target", userId, "status", status); }

    public static void cloudpcErrorReconnect() { report("cloudpcErrorReconnect"); }

    public static void userGameInfo(String userId, int result) { report("userGameInfo", "target", userId, "result", result); }

    public static void touchScale(float scale) { report("touchScale", "scale", scale); }

    public static void mouseSensitivity(float sensitivity) { report("mouseSensitivity", "value", sensitivity); }

    public static void sendPlayEsLog(JSONObject params, int ret, long useTime) { report("play", "ret", ret, "useTime", useTime); }

    public static void resumeGameProcess(int result) { report("resumeGameProcess", "result", result); }
}
