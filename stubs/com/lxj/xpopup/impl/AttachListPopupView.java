// Stand-in for the XPopup library (not served by any registry): the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A list of items placed next to popupInfo.atView; choosing one calls the listener and closes the list. */
public class AttachListPopupView extends BasePopupView {
    private final int bindItemLayoutId;
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        // bindLayoutId is ignored here, unlike XPopup, which inflates it as the list's layout.
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected View createContent() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < data.length; i++) {
            View item;
            if (bindItemLayoutId != 0) {
                item = LayoutInflater.from(getContext()).inflate(bindItemLayoutId, list, false);
            } else {
                item = new TextView(getContext());
                item.setPadding(32, 24, 32, 24);
            }
            TextView text = findFirst(item, TextView.class);
            if (text != null) text.setText(data[i]);
            ImageView icon = findFirst(item, ImageView.class);
            if (icon != null) {
                if (iconIds != null && i < iconIds.length) icon.setImageResource(iconIds[i]);
                else icon.setVisibility(View.GONE);
            }
            final int position = i;
            item.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(item);
        }
        return list;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        View content = getPopupImplView();
        if (anchor == null || content == null) return;
        int[] at = new int[2];
        int[] self = new int[2];
        anchor.getLocationInWindow(at);
        getLocationInWindow(self);
        float x = at[0] - self[0];
        if (popupInfo.isCenterHorizontal) x += (anchor.getWidth() - content.getWidth()) / 2f;
        // Only Top puts the list above the anchor, and any other position or none puts it below;
        // XPopup, when no position is set, chooses above or below from the room on screen.
        float y = popupInfo.popupPosition == PopupPosition.Top
            ? at[1] - self[1] - content.getHeight() : at[1] - self[1] + anchor.getHeight();
        content.setX(x);
        content.setY(y);
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
