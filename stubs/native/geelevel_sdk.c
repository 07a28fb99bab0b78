/* Stand-in for the streaming core's native library (libgeelevel_sdk, not served by any registry):
 * the natives AtKit declares. No cloud is reached: calls are accepted, settings are kept for their getters,
 * the core's queue is passed, the session's play token handed out and the stream started (play) at once, a stop reported
 * back at once, and the last text and game option are kept for the tests. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static jint mouse_mode, mouse_ratio, full_keyboard, stream_dimensions;
static char last_text[1024], last_option[1024], play_token[64];
static unsigned long games;

/* Reports a scene to AtKit.onSceneChange, as the core does. */
static void scene(JNIEnv *env, jclass cls, const char *id, const char *data) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "onSceneChange", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (m) (*env)->CallStaticIntMethod(env, cls, m, (*env)->NewStringUTF(env, id), (*env)->NewStringUTF(env, data));
}
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_CaptureGameImage(JNIEnv *env, jclass cls, jstring params) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_CmdToCloud(JNIEnv *env, jclass cls, jstring params) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_ControlPowerDistribute(JNIEnv *env, jclass cls, jstring params) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_ControlPowerQuery(JNIEnv *env, jclass cls, jstring params) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_EnableAudio(JNIEnv *env, jclass cls, jint enable) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_EnableTalk(JNIEnv *env, jclass cls, jint enable, jint p1, jint p2, jint p3) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_EnableVibrate(JNIEnv *env, jclass cls, jint code) { return 0; }
JNIEXPORT void JNICALL Java_com_media_atkit_AtKit_Free(JNIEnv *env, jclass cls) { }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_GameArchived(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_GetFullKeyboardState(JNIEnv *env, jclass cls) { return full_keyboard; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_GetMouseCoordinate(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_GetMouseMode(JNIEnv *env, jclass cls) { return mouse_mode; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_GetMouseMoveRatio(JNIEnv *env, jclass cls) { return mouse_ratio; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_GetPinCode(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jstring JNICALL Java_com_media_atkit_AtKit_GetPlayToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, play_token); }
JNIEXPORT jstring JNICALL Java_com_media_atkit_AtKit_GetPlayerToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_GetQueueInfo(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_GetUserGameInfo(JNIEnv *env, jclass cls, jstring params) { return 0; }
JNIEXPORT jstring JNICALL Java_com_media_atkit_AtKit_GetVersion(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, "standin-1.0"); }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_Init(JNIEnv *env, jclass cls, jobject context, jstring params) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_JumpQueue(JNIEnv *env, jclass cls, jstring params) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_LeaveQueue(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_ModifyGameOption(JNIEnv *env, jclass cls, jstring params) {
    const char *json = (*env)->GetStringUTFChars(env, params, NULL);
    snprintf(last_option, sizeof last_option, "%s", json);
    (*env)->ReleaseStringUTFChars(env, params, json);
    return 0;
}
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_NotifyNetworkChange(JNIEnv *env, jclass cls, jint type) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_ResumeGameProcess(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SendCustomData(JNIEnv *env, jclass cls, jstring type, jbyteArray data) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SendGamePadData(JNIEnv *env, jclass cls, jint p0, jint p1, jint p2, jint p3, jint p4, jint p5) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SendJsonData(JNIEnv *env, jclass cls, jstring type, jstring params) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SendKeyboardData(JNIEnv *env, jclass cls, jint p0, jint p1, jint p2, jint p3) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SendMouseData(JNIEnv *env, jclass cls, jint p0, jint p1, jint p2, jint p3, jint p4, jint p5) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SendTextMessage(JNIEnv *env, jclass cls, jbyteArray data) {
    jsize n = (*env)->GetArrayLength(env, data);
    if (n >= (jsize) sizeof last_text) n = sizeof last_text - 1;
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) last_text);
    last_text[n] = 0;
    return 0;
}
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SetFullKeyboardState(JNIEnv *env, jclass cls, jint enable) { full_keyboard = enable; return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SetMouseMode(JNIEnv *env, jclass cls, jint mode) { mouse_mode = mode; return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SetMouseMoveRatio(JNIEnv *env, jclass cls, jint ratio) { mouse_ratio = ratio; return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SetVideoBitrate(JNIEnv *env, jclass cls, jint mbps) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SetVideoFps(JNIEnv *env, jclass cls, jint fps) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SetVideoResolution(JNIEnv *env, jclass cls, jint w, jint h) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SetVideoStreamDimensions(JNIEnv *env, jclass cls, jint code) { stream_dimensions = code; return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SetVirtualKeys(JNIEnv *env, jclass cls, jstring params) { return 0; }
/* The core's own queue is passed at once (ranking 0); the user gets a new play token for the session and the stream
 * starts (sdk_queue_ok joins the media session, play reports the token). */
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_StartGame(JNIEnv *env, jclass cls, jstring params) {
    const char *json = (*env)->GetStringUTFChars(env, params, NULL);
    const char *u = strstr(json, "\"userID\":\"");
    char user[64] = "", data[192];
    if (u) sscanf(u + 10, "%63[^\"]", user);
    (*env)->ReleaseStringUTFChars(env, params, json);
    snprintf(play_token, sizeof play_token, "%lx%04lx", (unsigned long) time(NULL), ++games);
    scene(env, cls, "queueInfo", "{\"ranking\":0,\"avgTime\":0,\"waitingPeople\":0,\"waitingTotalNum\":0}");
    snprintf(data, sizeof data, "{\"id\":\"%s\",\"playToken\":\"%s\"}", user, play_token);
    scene(env, cls, "sdk_queue_ok", data);
    snprintf(data, sizeof data, "{\"playToken\":\"%s\"}", play_token);
    scene(env, cls, "play", data);
    return 0;
}
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_StartRecord(JNIEnv *env, jclass cls, jstring params) { return 0; }
/* The stream ends at once: the core releases the session (sdk_stop_game) and reports the stop. */
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_StopGame(JNIEnv *env, jclass cls, jstring params) {
    const char *json = (*env)->GetStringUTFChars(env, params, NULL);
    const char *r = strstr(json, "\"reason\":");
    char data[64];
    snprintf(data, sizeof data, "{\"reason\":%d}", r ? atoi(r + 9) : 0);
    (*env)->ReleaseStringUTFChars(env, params, json);
    scene(env, cls, "sdk_stop_game", data);
    scene(env, cls, "stop", "{\"reason\":\"normal\"}");
    return 0;
}
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_StopRecord(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SwitchGameArchive(JNIEnv *env, jclass cls, jstring params) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_SwitchStatusHistory(JNIEnv *env, jclass cls, jstring playToken, jboolean p1) { return 0; }
JNIEXPORT jint JNICALL Java_com_media_atkit_AtKit_WhetherSaveArchive(JNIEnv *env, jclass cls, jstring params) { return 0; }

/* Test-only: the text, the game option and the stream dimensions the core last received (standin.core.StandinCore). */
JNIEXPORT jstring JNICALL Java_standin_core_StandinCore_lastText(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, last_text); }
JNIEXPORT jstring JNICALL Java_standin_core_StandinCore_lastGameOption(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, last_option); }
JNIEXPORT jint JNICALL Java_standin_core_StandinCore_streamDimensions(JNIEnv *env, jclass cls) { return stream_dimensions; }
