// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.widgets;

import android.content.Context;
import android.view.SurfaceView;

import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.IPriviLioVideoView;
import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.atkit.listeners.IStreamModel;
import com.media.atkit.listeners.IViewFactory;
import com.media.atkit.rtc.widgets.IRenderView;
import com.media.sdk.webrtc.RendererCommon;

/** Makes the video view of a session: the input layer over a SurfaceView the stream is drawn into. */
public class ViewFactoryImp implements IViewFactory {
    @Override
    public IPriviLioVideoView getHmcpVideoView(Context context, String streamType, boolean renderFlag) {
        return new SurfaceVideoView(context);
    }

    static class SurfaceVideoView extends AbsIjkVideoView {
        SurfaceVideoView(Context context) {
            super(context);
            streamModel = new IStreamModel() {
                private SurfaceRenderView renderView;

                @Override
                public void setRender() {
                    renderView = new SurfaceRenderView(new SurfaceView(getContext()));
                    addView(renderView.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    setRenderView(renderView);
                }

                @Override
                public void onDestroy() {
                    if (renderView != null) removeView(renderView.getView());
                    renderView = null;
                }
            };
        }
    }

    static class SurfaceRenderView implements IRenderView {
        private final SurfaceView view;
        private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        private boolean stretch;

        SurfaceRenderView(SurfaceView view) {
            this.view = view;
        }

        @Override
        public SurfaceView getView() {
            return view;
        }

        /** A SurfaceView keeps no copy of its frames, so there is nothing to capture. */
        @Override
        public void frameCapture(FrameCaptureCallback callback) {
            callback.onFrameCaptured(null);
        }

        @Override
        public void setRenderStretch(boolean stretch) {
            this.stretch = stretch;
        }

        @Override
        public void setScalingType(RendererCommon.ScalingType scalingType) {
            this.scalingType = scalingType;
        }
    }
}
