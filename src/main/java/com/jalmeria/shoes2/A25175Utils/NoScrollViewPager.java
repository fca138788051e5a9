/*
 * A ViewPager that, while scrollLocked is true, neither intercepts nor handles touches, so swipes
 * never change pages and child views get every touch; code can still switch pages.
 */
package com.jalmeria.shoes2.A25175Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    //是否禁止滑动
    private boolean scrollLocked = true;

    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(scrollLocked){
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignore swipes between pages while locked
        if (scrollLocked) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
