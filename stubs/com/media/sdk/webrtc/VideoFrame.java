// Stand-in for the streaming SDK's WebRTC renderer classes (com.media.sdk.webrtc, not served by any registry).
package com.media.sdk.webrtc;

/** A decoded frame with its rotation in degrees. */
public class VideoFrame {
    private final int width;
    private final int height;
    private final int rotation;

    public VideoFrame(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }
}
