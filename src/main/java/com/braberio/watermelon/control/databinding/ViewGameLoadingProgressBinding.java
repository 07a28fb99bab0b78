/*
 * Binds the loading-progress layout: a FrameLayout root with the TextView btnExitGame, an
 * ImageView, six LinearLayout status sections and seven TextViews. inflate creates the view from
 * the layout resource, optionally attaches it, and passes the root to bind. bind resolves fifteen
 * children by id in a fixed order and throws on the first one missing. The
 * loadingProgressContainer field is not a looked-up child but the root FrameLayout itself, so it
 * and getRoot return the same object.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberio.watermelon.control.ControlViewIds;
import com.braberio.watermelon.control.ControlLayoutIds;

public final class ViewGameLoadingProgressBinding implements ViewBinding {
	public final TextView btnExitGame;
	public final ImageView ivLoadingBackground;
	public final LinearLayout layoutConnectStatus;
	public final LinearLayout layoutDownloadStatus;
	public final LinearLayout layoutQueueComplete;
	public final LinearLayout layoutQueueStatus;
	public final LinearLayout layoutReadyStatus;
	public final LinearLayout layoutUnzipStatus;
	/**
	 * The same object as rootView, because bind passes the root for both constructor arguments.
	 */
	public final FrameLayout loadingProgressContainer;
	/**
	 * Private; the public loadingProgressContainer field and getRoot both expose this same object.
	 */
	private final FrameLayout rootView;
	public final TextView tvDownloadIcon;
	public final TextView tvDownloadStatus;
	public final TextView tvQueueComplete;
	public final TextView tvQueueIcon;
	public final TextView tvQueueStatus;
	public final TextView tvUnzipIcon;
	public final TextView tvUnzipStatus;

	/**
	 * Argument order must match these assignments, because bind passes frameLayout first and again
	 * as the tenth argument.
	 */
	private ViewGameLoadingProgressBinding(FrameLayout rootView, TextView btnExitGame, ImageView ivLoadingBackground, LinearLayout layoutConnectStatus, LinearLayout layoutDownloadStatus, LinearLayout layoutQueueComplete, LinearLayout layoutQueueStatus, LinearLayout layoutReadyStatus, LinearLayout layoutUnzipStatus, FrameLayout loadingProgressContainer, TextView tvDownloadIcon, TextView tvDownloadStatus, TextView tvQueueComplete, TextView tvQueueIcon, TextView tvQueueStatus, TextView tvUnzipIcon, TextView tvUnzipStatus) {
		this.rootView = rootView;
		this.btnExitGame = btnExitGame;
		this.ivLoadingBackground = ivLoadingBackground;
		this.layoutConnectStatus = layoutConnectStatus;
		this.layoutDownloadStatus = layoutDownloadStatus;
		this.layoutQueueComplete = layoutQueueComplete;
		this.layoutQueueStatus = layoutQueueStatus;
		this.layoutReadyStatus = layoutReadyStatus;
		this.layoutUnzipStatus = layoutUnzipStatus;
		this.loadingProgressContainer = loadingProgressContainer;
		this.tvDownloadIcon = tvDownloadIcon;
		this.tvDownloadStatus = tvDownloadStatus;
		this.tvQueueComplete = tvQueueComplete;
		this.tvQueueIcon = tvQueueIcon;
		this.tvQueueStatus = tvQueueStatus;
		this.tvUnzipIcon = tvUnzipIcon;
		this.tvUnzipStatus = tvUnzipStatus;
	}

	public static ViewGameLoadingProgressBinding bind(View view) {
		// i tracks the id under lookup, so the exception after the nested checks names the first
		// missing child. For example, if the first eight lookups resolve but tv_download_icon does
		// not, the message names tv_download_icon.
		int i = ControlViewIds.btn_exit_game;
		TextView btnExitGame = ViewBindings.findChildViewById(view, i);
		if (btnExitGame != null) {
			i = ControlViewIds.iv_loading_background;
			ImageView ivLoadingBackground = ViewBindings.findChildViewById(view, i);
			if (ivLoadingBackground != null) {
				i = ControlViewIds.layout_connect_status;
				LinearLayout layoutConnectStatus = ViewBindings.findChildViewById(view, i);
				if (layoutConnectStatus != null) {
					i = ControlViewIds.layout_download_status;
					LinearLayout layoutDownloadStatus = ViewBindings.findChildViewById(view, i);
					if (layoutDownloadStatus != null) {
						i = ControlViewIds.layout_queue_complete;
						LinearLayout layoutQueueComplete = ViewBindings.findChildViewById(view, i);
						if (layoutQueueComplete != null) {
							i = ControlViewIds.layout_queue_status;
							LinearLayout layoutQueueStatus = ViewBindings.findChildViewById(view, i);
							if (layoutQueueStatus != null) {
								i = ControlViewIds.layout_ready_status;
								LinearLayout layoutReadyStatus = ViewBindings.findChildViewById(view, i);
								if (layoutReadyStatus != null) {
									i = ControlViewIds.layout_unzip_status;
									LinearLayout layoutUnzipStatus = ViewBindings.findChildViewById(view, i);
									if (layoutUnzipStatus != null) {
										// The root is cast to FrameLayout midway, after the eight
										// lookups above succeed. A root of another class throws
										// ClassCastException here rather than the missing-view
										// exception, and the seven TextViews are never looked up.
										FrameLayout frameLayout = (FrameLayout) view;
										i = ControlViewIds.tv_download_icon;
										TextView tvDownloadIcon = ViewBindings.findChildViewById(view, i);
										if (tvDownloadIcon != null) {
											i = ControlViewIds.tv_download_status;
											TextView tvDownloadStatus = ViewBindings.findChildViewById(view, i);
											if (tvDownloadStatus != null) {
												i = ControlViewIds.tv_queue_complete;
												TextView tvQueueComplete = ViewBindings.findChildViewById(view, i);
												if (tvQueueComplete != null) {
													i = ControlViewIds.tv_queue_icon;
													TextView tvQueueIcon = ViewBindings.findChildViewById(view, i);
													if (tvQueueIcon != null) {
														i = ControlViewIds.tv_queue_status;
														TextView tvQueueStatus = ViewBindings.findChildViewById(view, i);
														if (tvQueueStatus != null) {
															i = ControlViewIds.tv_unzip_icon;
															TextView tvUnzipIcon = ViewBindings.findChildViewById(view, i);
															if (tvUnzipIcon != null) {
																i = ControlViewIds.tv_unzip_status;
																TextView tvUnzipStatus = ViewBindings.findChildViewById(view, i);
																if (tvUnzipStatus != null) {
																	// Reached only when all fifteen lookups are
																	// non-null, so every public field of the result is
																	// non-null.
																	return new ViewGameLoadingProgressBinding(frameLayout, btnExitGame, ivLoadingBackground, layoutConnectStatus, layoutDownloadStatus, layoutQueueComplete, layoutQueueStatus, layoutReadyStatus, layoutUnzipStatus, frameLayout, tvDownloadIcon, tvDownloadStatus, tvQueueComplete, tvQueueIcon, tvQueueStatus, tvUnzipIcon, tvUnzipStatus);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Converts the id left in i into its resource name for the exception message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	public static ViewGameLoadingProgressBinding inflate(LayoutInflater layoutInflater) {
		// With a null parent, the root's layout_ attributes produce no LayoutParams, and nothing
		// is attached.
		return inflate(layoutInflater, null, false);
	}

	public static ViewGameLoadingProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		// attachToRoot is false so that inflate returns the inflated root itself rather than the
		// parent, and bind needs that root.
		View inflate = layoutInflater.inflate(ControlLayoutIds.view_game_loading_progress, viewGroup, false);
		// When z is true, viewGroup must be non-null. addView runs before bind, so if bind fails
		// the view is left attached.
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
