/*
 * A ScrollView that, after normal scroll handling, reports each scroll position change to a single
 * optional listener. The listener receives the view plus the new and old x and y offsets.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ObservableScrollView 可监听滚动的scrollview
 */
public class ObservableScrollView extends ScrollView {
    // 滚动监听
    private OnScrollChangedListener scrollListener = null;


    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    /**
     * 回调监听到结果
     */
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // A null listener means scroll changes are handled only by the ScrollView itself.
        if (scrollListener != null) {
            scrollListener.onScroll(this, x, y, oldx, oldy);
        }
    }


    /**
     * setScrollViewListener 设置监听
     */
    public void setScrollViewListener(OnScrollChangedListener scrollListener) {
        // Replaces any earlier listener, since only one is held; passing null stops the callbacks.
        this.scrollListener = scrollListener;
    }

    /**
     * <p>ScrollView滑动监听接口</p>
     */
    public interface OnScrollChangedListener {

        /**
         * onScroll
         * <p>
         * ScrollView滚动时回调
         * </p>
         *
         * @param scrollView 滑动的ScrollView
         * @param x          x轴位置
         * @param y          y轴位置
         * @param oldx       原x轴位置
         * @param oldy       原y轴位置
         */
        void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
