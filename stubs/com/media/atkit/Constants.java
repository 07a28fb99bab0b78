// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit;

/** SDK switches (set by the app before init) and the flags of the current session. */
public class Constants {
    public static final String TAG = "PriviLioSdk";
    public static boolean IS_DEBUG = false;
    public static boolean AK_DEBUG = false;
    public static boolean IS_TV = false;
    public static boolean IS_PSP = false;
    public static volatile boolean POWER_CHANGE_QUERY = false;
    public static volatile boolean cloudpcNeedRetryConnect = false;
    public static volatile boolean firstFrame = false;
    public static volatile boolean isPlayPartyVisitors = false;
    public static volatile boolean isReconnect = false;
    public static volatile boolean startLeaveQueue = false;
}
