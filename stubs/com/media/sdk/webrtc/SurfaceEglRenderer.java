// Stand-in for the streaming SDK's WebRTC renderer classes (com.media.sdk.webrtc, not served by any registry).
package com.media.sdk.webrtc;

import android.graphics.SurfaceTexture;

/** Renders frames into a SurfaceTexture. Without the native core there is no GL drawing; it keeps its state. */
public class SurfaceEglRenderer {
    private final String name;
    private SurfaceTexture surface;
    private boolean released;

    public SurfaceEglRenderer(String name) {
        this.name = name;
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, GlRectDrawer drawer) {
        if (released) throw new IllegalStateException(name + " released");
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
        surface = surfaceTexture;
    }

    public void onFrame(VideoFrame frame) {
    }

    public void release() {
        released = true;
        surface = null;
    }
}
