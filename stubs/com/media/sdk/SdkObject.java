// Stand-in for the streaming SDK (com.media.sdk, not served by any registry): the members this app calls.
package com.media.sdk;

import android.content.Context;
import android.view.SurfaceView;

import com.blankj.utilcode.util.NetworkUtils;
import com.media.sdk.webrtc.VideoFrame;

/** The session callbacks the SDK delivers; subclasses override the ones they need. */
public class SdkObject extends MediaObject {
    protected Context context;
    protected SurfaceView fullScreenView;
    protected String userId;
    protected String playToken;

    public void create(Context context) {
        this.context = context;
    }

    public void setFullScreenView(SurfaceView view) {
        fullScreenView = view;
    }

    /** The user joins the core's media session: the stream starts and its first frame arrives. */
    public void setUser(String id, String playToken) {
        this.userId = id;
        this.playToken = playToken;
        onRemoteVideoFrame(id, 0, 0, true, new VideoFrame(1920, 1080, 0));
    }

    public int onNetworkConnected(NetworkUtils.NetworkType network) { return 0; }

    public int onNetworkDisconnected() { return 0; }

    public int onConnect(String userId, int state, int reason, int connType) { return 0; }

    public int onCustomData(String userId, String type, byte[] data) { return 0; }

    public int onMouseData(String userId, MouseData data, int flags) { return 0; }

    public int onKeyboardData(String userId, KeyboardData data, int flags) { return 0; }

    public int onCursorPos(String userId, CursorData data) { return 0; }

    public int onCursorData(String userId, CursorData data) { return 0; }

    public int onCursorId(String userId, CursorData data) { return 0; }

    public int onJsonData(String userId, String data) { return 0; }

    public int onRemoteVideoFrame(String userId, int streamId, int domain, boolean code, VideoFrame frame) { return 0; }
}
