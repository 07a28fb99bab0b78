// Stand-in for the streaming SDK's WebRTC renderer classes (com.media.sdk.webrtc, not served by any registry).
package com.media.sdk.webrtc;

public interface EglBase {
    int[] CONFIG_PLAIN = {};

    /** The shared EGL context handed to renderers. */
    class Context {
    }
}
