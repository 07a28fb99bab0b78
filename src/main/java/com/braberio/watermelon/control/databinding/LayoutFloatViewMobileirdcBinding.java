/*
 * Binds the floating control panel layout: a LinearLayout root plus twenty-three child views.
 * These include buttons and icons, seven LinearLayout areas, two ConstraintLayout areas, two
 * TextViews, two NoPaddingTextViews and viewLine1 to viewLine6. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind resolves every child by id and stores it
 * in a public final field, which callers read directly along with getRoot. Construction is
 * all-or-nothing: bind either returns a binding with every field non-null or throws on the first
 * missing child.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.braberio.watermelon.control.ControlViewIds;
import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.core.base.ui.view.NoPaddingTextView;

public final class LayoutFloatViewMobileirdcBinding implements ViewBinding {
	public final FrameLayout controlButton;
	public final ImageView controlButtonIcon;
	public final LinearLayout layoutArchive;
	public final LinearLayout layoutBack;
	/**
	 * Typed as plain View, so the layout may use any view class for this id, and callers that need
	 * a subclass must cast it themselves.
	 */
	public final View layoutDelay;
	public final LinearLayout layoutFloatViewKeyboard;
	public final LinearLayout layoutHangUp;
	public final LinearLayout layoutRepair;
	public final LinearLayout layoutSetting;
	/**
	 * The generic lookup casts on assignment, so if the layout gives this id or rtt_show_area a
	 * class other than ConstraintLayout, bind throws ClassCastException.
	 */
	public final ConstraintLayout rightArea;
	public final ConstraintLayout rttShowArea;
	/**
	 * Private; callers reach it through getRoot, which returns it as a LinearLayout.
	 */
	private final LinearLayout rootView;
	public final ImageView signalStrength;
	/**
	 * Resolved from the space_1 id, and it is the androidx.legacy Space class, not
	 * android.widget.Space.
	 */
	public final Space space1;
	public final TextView textViewFps;
	public final NoPaddingTextView tvFloatTimeout;
	public final NoPaddingTextView tvFloatTimeoutUtil;
	public final TextView tvFps;
	public final View viewLine1;
	public final View viewLine2;
	public final View viewLine3;
	public final View viewLine4;
	public final View viewLine5;
	public final View viewLine6;

	/**
	 * Private, so instances come only from bind, which checks every argument for null first; the
	 * constructor itself only assigns fields.
	 */
	private LayoutFloatViewMobileirdcBinding(LinearLayout rootView, FrameLayout controlButton, ImageView controlButtonIcon, LinearLayout layoutArchive, LinearLayout layoutBack, View layoutDelay, LinearLayout layoutFloatViewKeyboard, LinearLayout layoutHangUp, LinearLayout layoutRepair, LinearLayout layoutSetting, ConstraintLayout rightArea, ConstraintLayout rttShowArea, ImageView signalStrength, Space space, TextView textViewFps, NoPaddingTextView tvFloatTimeout, NoPaddingTextView tvFloatTimeoutUtil,
	                                         TextView tvFps, View viewLine1, View viewLine2, View viewLine3, View viewLine4, View viewLine5, View viewLine6) {
		this.rootView = rootView;
		this.controlButton = controlButton;
		this.controlButtonIcon = controlButtonIcon;
		this.layoutArchive = layoutArchive;
		this.layoutBack = layoutBack;
		this.layoutDelay = layoutDelay;
		this.layoutFloatViewKeyboard = layoutFloatViewKeyboard;
		this.layoutHangUp = layoutHangUp;
		this.layoutRepair = layoutRepair;
		this.layoutSetting = layoutSetting;
		this.rightArea = rightArea;
		this.rttShowArea = rttShowArea;
		this.signalStrength = signalStrength;
		this.space1 = space;
		this.textViewFps = textViewFps;
		this.tvFloatTimeout = tvFloatTimeout;
		this.tvFloatTimeoutUtil = tvFloatTimeoutUtil;
		this.tvFps = tvFps;
		this.viewLine1 = viewLine1;
		this.viewLine2 = viewLine2;
		this.viewLine3 = viewLine3;
		this.viewLine4 = viewLine4;
		this.viewLine5 = viewLine5;
		this.viewLine6 = viewLine6;
	}

	/**
	 * Looks up the children one after another, each lookup nested inside the previous null check,
	 * so the search stops at the first missing view.
	 */
	public static LayoutFloatViewMobileirdcBinding bind(View view) {
		// i is reassigned before each lookup and keeps the id that failed. For example, if
		// control_button, control_button_icon and layout_archive resolve but layout_back does not,
		// i equals ControlViewIds.layout_back when control reaches the throw.
		int i = ControlViewIds.control_button;
		FrameLayout controlButton = ViewBindings.findChildViewById(view, i);
		if (controlButton != null) {
			i = ControlViewIds.control_button_icon;
			ImageView controlButtonIcon = ViewBindings.findChildViewById(view, i);
			if (controlButtonIcon != null) {
				i = ControlViewIds.layout_archive;
				LinearLayout layoutArchive = ViewBindings.findChildViewById(view, i);
				if (layoutArchive != null) {
					i = ControlViewIds.layout_back;
					LinearLayout layoutBack = ViewBindings.findChildViewById(view, i);
					if (layoutBack != null) {
						i = ControlViewIds.layout_delay;
						View layoutDelay = ViewBindings.findChildViewById(view, i);
						if (layoutDelay != null) {
							i = ControlViewIds.layout_float_view_keyboard;
							LinearLayout layoutFloatViewKeyboard = ViewBindings.findChildViewById(view, i);
							if (layoutFloatViewKeyboard != null) {
								i = ControlViewIds.layout_hang_up;
								LinearLayout layoutHangUp = ViewBindings.findChildViewById(view, i);
								if (layoutHangUp != null) {
									i = ControlViewIds.layout_repair;
									LinearLayout layoutRepair = ViewBindings.findChildViewById(view, i);
									if (layoutRepair != null) {
										i = ControlViewIds.layout_setting;
										LinearLayout layoutSetting = ViewBindings.findChildViewById(view, i);
										if (layoutSetting != null) {
											i = ControlViewIds.right_area;
											ConstraintLayout rightArea = ViewBindings.findChildViewById(view, i);
											if (rightArea != null) {
												i = ControlViewIds.rtt_show_area;
												ConstraintLayout rttShowArea = ViewBindings.findChildViewById(view, i);
												if (rttShowArea != null) {
													i = ControlViewIds.signal_strength;
													ImageView signalStrength = ViewBindings.findChildViewById(view, i);
													if (signalStrength != null) {
														i = ControlViewIds.space_1;
														Space space = ViewBindings.findChildViewById(view, i);
														if (space != null) {
															i = ControlViewIds.text_view_fps;
															TextView textViewFps = ViewBindings.findChildViewById(view, i);
															if (textViewFps != null) {
																i = ControlViewIds.tv_float_timeout;
																NoPaddingTextView tvFloatTimeout = ViewBindings.findChildViewById(view, i);
																if (tvFloatTimeout != null) {
																	i = ControlViewIds.tv_float_timeout_util;
																	NoPaddingTextView tvFloatTimeoutUtil = ViewBindings.findChildViewById(view, i);
																	if (tvFloatTimeoutUtil != null) {
																		i = ControlViewIds.tv_fps;
																		TextView tvFps = ViewBindings.findChildViewById(view, i);
																		if (tvFps != null) {
																			i = ControlViewIds.view_line_1;
																			View viewLine1 = ViewBindings.findChildViewById(view, i);
																			if (viewLine1 != null) {
																				i = ControlViewIds.view_line_2;
																				View viewLine2 = ViewBindings.findChildViewById(view, i);
																				if (viewLine2 != null) {
																					i = ControlViewIds.view_line_3;
																					View viewLine3 = ViewBindings.findChildViewById(view, i);
																					if (viewLine3 != null) {
																						i = ControlViewIds.view_line_4;
																						View viewLine4 = ViewBindings.findChildViewById(view, i);
																						if (viewLine4 != null) {
																							i = ControlViewIds.view_line_5;
																							View viewLine5 = ViewBindings.findChildViewById(view, i);
																							if (viewLine5 != null) {
																								i = ControlViewIds.view_line_6;
																								View viewLine6 = ViewBindings.findChildViewById(view, i);
																								if (viewLine6 != null) {
																									// The root is cast to LinearLayout only after all
																									// twenty-three lookups succeed, so a root of another
																									// class throws ClassCastException here instead of
																									// the missing-view exception.
																									return new LayoutFloatViewMobileirdcBinding((LinearLayout) view, controlButton, controlButtonIcon, layoutArchive, layoutBack, layoutDelay, layoutFloatViewKeyboard, layoutHangUp, layoutRepair, layoutSetting, rightArea, rttShowArea, signalStrength, space, textViewFps, tvFloatTimeout, tvFloatTimeoutUtil, tvFps, viewLine1, viewLine2, viewLine3, viewLine4, viewLine5, viewLine6);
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
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; getResourceName turns the numeric id left in i
		// into a readable name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	public static LayoutFloatViewMobileirdcBinding inflate(LayoutInflater layoutInflater) {
		// With a null parent, LayoutInflater does not turn the root's layout_ attributes into
		// LayoutParams, and nothing is attached.
		return inflate(layoutInflater, null, false);
	}

	public static LayoutFloatViewMobileirdcBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		// attachToRoot is always false, so inflate returns the new root rather than the parent.
		// The parent is passed only so the root gets matching LayoutParams, and attaching is done
		// by the explicit addView below.
		View inflate = layoutInflater.inflate(ControlLayoutIds.layout_float_view_mobileirdc, viewGroup, false);
		if (z) {
			// When z is true, viewGroup must be non-null, or addView throws NullPointerException.
			viewGroup.addView(inflate);
		}
		// bind runs after the view has been attached, so if a child is missing, bind throws while
		// the view stays added to viewGroup.
		return bind(inflate);
	}

	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}
}
