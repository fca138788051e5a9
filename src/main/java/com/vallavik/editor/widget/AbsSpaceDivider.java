/*
 * Base class for RecyclerView item decorations that holds a colour given either directly or as a
 * colour resource, and converts dp to pixels for subclasses.
 */
package com.vallavik.editor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线
 */
public abstract class AbsSpaceDivider extends RecyclerView.ItemDecoration {
    /**
     * Marks that no colour resource was given.
     */
    protected static final int NO_COLOR = -1;
    private int colorResId = NO_COLOR;
    protected int color = 0;

    protected AbsSpaceDivider(@ColorInt int color) {
        this.color = color;
    }

    /**
     * Only one of the two fields is set; when given a resource, color stays 0 until resolved by
     * getColor.
     */
    protected AbsSpaceDivider(@ColorInt @ColorRes int color, boolean isColorRes) {
        if (isColorRes) {
            this.colorResId = color;
        } else {
            this.color = color;
        }
    }

    /**
     * Uses system display metrics, so no Context is needed; adding 0.5 before truncating rounds to
     * nearest, e.g. 2.6 px becomes 3.
     */
    protected int dpToPx(float dp) {
        Resources r = Resources.getSystem();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) (px + 0.5f);
    }

    /**
     * The resource is looked up only when a context exists and a resource id was given; otherwise
     * the plain color, possibly 0, is returned.
     */
    public int getColor(Context context) {
        if (context != null && colorResId != NO_COLOR) {
            return ContextCompat.getColor(context, colorResId);
        }

        return color;
    }
}
