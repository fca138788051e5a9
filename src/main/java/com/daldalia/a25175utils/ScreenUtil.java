package com.daldalia.a25175utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * sp/dp to pixel conversion with the display metrics taken in init (called from the Application
 * and LaunchActivity). sp2px, spToPx, sp and toPx are the callers' names for sp to pixels.
 */
public class ScreenUtil {
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static float spToPx(float sp) {
        return sp2px(sp);
    }

    public static float sp(float sp) {
        return sp2px(sp);
    }

    public static float toPx(float sp) {
        return sp2px(sp);
    }

}
