// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.rtc.widgets;

import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.atkit.listeners.IRenderViewBase;
import com.media.sdk.webrtc.RendererCommon;

public interface IRenderView extends IRenderViewBase {
    void frameCapture(FrameCaptureCallback callback);

    void setRenderStretch(boolean stretch);

    void setScalingType(RendererCommon.ScalingType scalingType);
}
