// Stand-in for the streaming SDK's WebRTC renderer classes (com.media.sdk.webrtc, not served by any registry).
package com.media.sdk.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
}
