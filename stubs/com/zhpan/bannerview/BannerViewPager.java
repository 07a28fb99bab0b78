// Stand-in for the BannerViewPager library (not served by any registry): the members this app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/** A ViewPager2 (child 0) paging the adapter's items, with auto play and a slider indicator drawn on top. */
public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay;
    private int interval = 3000;
    private int revealWidth;
    private int pageMargin;
    private int indicatorVisibility = View.VISIBLE;
    private int sliderRadius;
    private int sliderGap;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private int normalWidth = 10;
    private int checkedWidth = 10;
    private int indicatorHeight = 10;
    private int marginBottom;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            // Auto play steps to the next index and wraps from the last page to page 0 with
            // setCurrentItem, so it scrolls back across every page. With the library's default
            // looping, the banner keeps moving forward instead.
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) { this.revealWidth = revealWidth; return this; }
    public BannerViewPager<T> setPageMargin(int pageMargin) { this.pageMargin = pageMargin; return this; }
    /** The page style only changes how neighbouring pages are scaled; pages here keep one size. */
    public BannerViewPager<T> setPageStyle(int pageStyle) { return this; }
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }
    public BannerViewPager<T> setIndicatorVisibility(int visibility) { indicatorVisibility = visibility; return this; }
    /** The slider here always moves between fixed slots. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) { return this; }
    public BannerViewPager<T> setIndicatorSliderRadius(int radius) { sliderRadius = radius; return this; }
    /** The app asks for the centred indicator (0), the one drawn here. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) { return this; }
    public BannerViewPager<T> setIndicatorSliderGap(int gap) { sliderGap = gap; return this; }
    public BannerViewPager<T> setIndicatorHeight(int height) { indicatorHeight = height; return this; }
    public BannerViewPager<T> setInterval(int interval) { this.interval = interval; return this; }
    /**
     * The duration is ignored here, so page changes use ViewPager2's own scroll speed. The library
     * applies this duration to the scroll between pages.
     */
    public BannerViewPager<T> setScrollDuration(int duration) { return this; }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    /**
     * Only the bottom margin is kept, and it lifts the indicator; left, top and right are ignored.
     * The library applies all four margins to the indicator.
     */
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        marginBottom = bottom;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public void create() {
        viewPager.setAdapter(adapter);
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.setPadding(revealWidth + pageMargin, 0, revealWidth + pageMargin, 0);
        pages.setClipToPadding(false);
        viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        startLoop();
    }

    public void refreshData(List<? extends T> list) {
        if (adapter == null) return;
        adapter.setData(list);
        viewPager.setCurrentItem(0, false);
        invalidate();
        startLoop();
    }

    private void startLoop() {
        removeCallbacks(loop);
        if (autoPlay && isAttachedToWindow()) postDelayed(loop, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (indicatorVisibility != View.VISIBLE || count < 2) return;
        int current = viewPager.getCurrentItem();
        float total = normalWidth * (count - 1) + checkedWidth + sliderGap * (count - 1f);
        float x = (getWidth() - total) / 2f;
        float bottom = getHeight() - marginBottom;
        for (int i = 0; i < count; i++) {
            float w = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawRoundRect(new RectF(x, bottom - indicatorHeight, x + w, bottom), sliderRadius, sliderRadius, paint);
            x += w + sliderGap;
        }
    }
}
