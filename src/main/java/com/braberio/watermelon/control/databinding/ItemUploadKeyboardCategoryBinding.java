/*
 * Binds a row layout: a LinearLayout root that holds a CheckView, an ImageView and a TextView.
 * inflate builds the view from the layout resource, optionally attaches it to a parent, and hands
 * the root to bind. bind looks up the three children in a fixed order and stores them in public
 * final fields. bind either returns a binding whose fields are all non-null or throws.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberio.watermelon.control.ControlViewIds;
import com.braberio.watermelon.control.ControlLayoutIds;
import com.lxj.xpopup.widget.CheckView;

public final class ItemUploadKeyboardCategoryBinding implements ViewBinding {
	public final CheckView checkView;
	public final ImageView ivImage;
	private final LinearLayout rootView;
	public final TextView tvText;

	private ItemUploadKeyboardCategoryBinding(LinearLayout view, CheckView checkView, ImageView imageView, TextView textView) {
		this.rootView = view;
		this.checkView = checkView;
		this.ivImage = imageView;
		this.tvText = textView;
	}

	public static ItemUploadKeyboardCategoryBinding bind(View view) {
		// i always holds the id being looked up, so the exception below names the first id that
		// failed. For example, if check_view and iv_image resolve but tv_text does not, the
		// message ends with the resource name of tv_text.
		int i = ControlViewIds.check_view;
		CheckView checkView = ViewBindings.findChildViewById(view, i);
		if (checkView != null) {
			i = ControlViewIds.iv_image;
			ImageView ivImage = ViewBindings.findChildViewById(view, i);
			if (ivImage != null) {
				i = ControlViewIds.tv_text;
				TextView tvText = ViewBindings.findChildViewById(view, i);
				if (tvText != null) {
					return new ItemUploadKeyboardCategoryBinding((LinearLayout) view, checkView, ivImage, tvText);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	public static ItemUploadKeyboardCategoryBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	public static ItemUploadKeyboardCategoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		View inflate = layoutInflater.inflate(ControlLayoutIds.item_upload_keyboard_category, viewGroup, false);
		if (z) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}
}
