// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import com.google.gson.Gson;
import com.media.atkit.beans.ControlInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ControlInfoUtils {
    private static final Gson GSON = new Gson();

    public static List<ControlInfo> deepCopy(List<ControlInfo> list) {
        List<ControlInfo> copy = new ArrayList<>();
        if (list == null) return copy;
        for (ControlInfo info : list) copy.add(GSON.fromJson(GSON.toJson(info), ControlInfo.class));
        return copy;
    }

    /** Gives each entry of newList the device id its player has in oldList. */
    public static void updateDeviceIDsByPlayerToken(List<ControlInfo> oldList, List<ControlInfo> newList) {
        if (oldList == null || newList == null) return;
        for (ControlInfo info : newList) {
            for (ControlInfo old : oldList) {
                if (Objects.equals(old.playerToken, info.playerToken)) info.deviceID = old.deviceID;
            }
        }
    }
}
