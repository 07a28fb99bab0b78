/*
 * Wraps a layout whose root view is itself a TextView, so there are no children to look up. Both
 * inflate overloads end in bind, which only checks for null and casts the root.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberio.watermelon.control.ControlLayoutIds;

public final class ItemSettingMenuListBinding implements ViewBinding {
	private final TextView rootView;

	private ItemSettingMenuListBinding(TextView view) {
		this.rootView = view;
	}

	public static ItemSettingMenuListBinding bind(View view) {
		if (view != null) {
			// A root that is not a TextView throws ClassCastException here. A null view is
			// rejected above with a NullPointerException whose message is "rootView".
			return new ItemSettingMenuListBinding((TextView) view);
		} else {
			throw new NullPointerException("rootView");
		}
	}

	public static ItemSettingMenuListBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	public static ItemSettingMenuListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		View inflate = layoutInflater.inflate(ControlLayoutIds.item_setting_menu_list, viewGroup, false);
		if (z) {
			// Reached only when z is true, which requires a non-null viewGroup, or addView throws
			// NullPointerException.
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	@Override
	public TextView getRoot() {
		return this.rootView;
	}
}
