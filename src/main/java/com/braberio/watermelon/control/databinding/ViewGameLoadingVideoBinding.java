/*
 * Binds the loading-video layout: a FrameLayout root holding two TextViews, a ProgressBar and a
 * VideoView. inflate builds the view and optionally attaches it, then bind resolves the four
 * children in a fixed order and throws on the first one missing. loadingVideoContainer is the root
 * itself, not a separate child.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.braberio.watermelon.control.ControlViewIds;
import com.braberio.watermelon.control.ControlLayoutIds;

public final class ViewGameLoadingVideoBinding implements ViewBinding {
	public final TextView btnExitGameVideo;
	public final FrameLayout loadingVideoContainer;
	public final ProgressBar progressBarLoading;
	private final FrameLayout rootView;
	public final TextView tvVideoStatusText;
	public final VideoView videoViewLoading;

	/**
	 * bind passes the root as both rootView and loadingVideoContainer, so the two fields always
	 * refer to the same FrameLayout.
	 */
	private ViewGameLoadingVideoBinding(FrameLayout rootView, TextView btnExitGameVideo, FrameLayout loadingVideoContainer, ProgressBar progressBarLoading, TextView tvVideoStatusText, VideoView videoViewLoading) {
		this.rootView = rootView;
		this.btnExitGameVideo = btnExitGameVideo;
		this.loadingVideoContainer = loadingVideoContainer;
		this.progressBarLoading = progressBarLoading;
		this.tvVideoStatusText = tvVideoStatusText;
		this.videoViewLoading = videoViewLoading;
	}

	public static ViewGameLoadingVideoBinding bind(View view) {
		// i names the id being searched. For example, if btn_exit_game_video and
		// progress_bar_loading resolve but tv_video_status_text does not, the exception names
		// tv_video_status_text.
		int i = ControlViewIds.btn_exit_game_video;
		TextView btnExitGameVideo = ViewBindings.findChildViewById(view, i);
		if (btnExitGameVideo != null) {
			// The cast comes right after the first lookup, so a root that is not a FrameLayout
			// throws ClassCastException before the remaining three children are checked.
			FrameLayout frameLayout = (FrameLayout) view;
			i = ControlViewIds.progress_bar_loading;
			ProgressBar progressBarLoading = ViewBindings.findChildViewById(view, i);
			if (progressBarLoading != null) {
				i = ControlViewIds.tv_video_status_text;
				TextView tvVideoStatusText = ViewBindings.findChildViewById(view, i);
				if (tvVideoStatusText != null) {
					i = ControlViewIds.video_view_loading;
					VideoView videoViewLoading = ViewBindings.findChildViewById(view, i);
					if (videoViewLoading != null) {
						return new ViewGameLoadingVideoBinding(frameLayout, btnExitGameVideo, frameLayout, progressBarLoading, tvVideoStatusText, videoViewLoading);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	public static ViewGameLoadingVideoBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	public static ViewGameLoadingVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		// attachToRoot is false so inflate returns the new root rather than the parent. When z is
		// true, addView attaches the root and needs a non-null viewGroup.
		View inflate = layoutInflater.inflate(ControlLayoutIds.view_game_loading_video, viewGroup, false);
		if (z) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	@Override
	public FrameLayout getRoot() {
		return this.rootView;
	}
}
