// Stand-in for the streaming SDK's WebRTC renderer classes (com.media.sdk.webrtc, not served by any registry).
package com.media.sdk.webrtc;

/** Draws a frame into the current EGL surface. */
public class GlRectDrawer {
}
