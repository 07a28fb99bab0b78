// Stand-in for the XPopup library (not served by any registry): the members this app calls.
// A popup here is an overlay added over the activity's content: it inflates getImplLayoutId() into its content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected View popupImplView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Gravity of the content inside the overlay. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Builds the content view; subclasses that make their own content override it. */
    protected View createContent() {
        return getImplLayoutId() == 0 ? null
            : LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /**
     * The popup is added to the decor view at once, with no show animation, unlike XPopup.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null) return this;
        if (!created) {
            popupImplView = createContent();
            if (popupImplView != null) {
                int w = getPopupWidth() > 0 ? getPopupWidth() : LayoutParams.WRAP_CONTENT;
                int h = getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT;
                if (popupImplView.getLayoutParams() != null && getPopupWidth() <= 0) {
                    w = popupImplView.getLayoutParams().width;
                }
                if (popupImplView.getLayoutParams() != null && getPopupHeight() <= 0) {
                    h = popupImplView.getLayoutParams().height;
                }
                popupImplView.setClickable(true);
                addView(popupImplView, new LayoutParams(w, h, getContentGravity()));
            }
            setOnClickListener(v -> {
                if (popupInfo.isDismissOnTouchOutside) dismiss();
            });
            setFocusableInTouchMode(true);
            setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
                return true;
            });
            created = true;
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (popupImplView != null && (getMaxWidth() > 0 || getMaxHeight() > 0)) {
            LayoutParams lp = (LayoutParams) popupImplView.getLayoutParams();
            measureChild(popupImplView, widthMeasureSpec, heightMeasureSpec);
            if (getMaxWidth() > 0 && popupImplView.getMeasuredWidth() > getMaxWidth()) lp.width = getMaxWidth();
            if (getMaxHeight() > 0 && popupImplView.getMeasuredHeight() > getMaxHeight()) lp.height = getMaxHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            popupImplView = null;
            created = false;
        }
    }

    public void dismissWith(Runnable afterDismiss) {
        // afterDismiss runs straight after the view is removed; XPopup runs it only once its
        // dismiss animation has ended.
        dismiss();
        if (afterDismiss != null) afterDismiss.run();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
