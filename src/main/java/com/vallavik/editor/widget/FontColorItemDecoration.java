/*
 * Sets the same offset on all four sides of every item in the colour grid, whatever the item's
 * position.
 */
package com.vallavik.editor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 颜色网格间距: an even gap around every colour circle.
 */
public class FontColorItemDecoration extends AbsSpaceDivider {
    private final int space;

    public FontColorItemDecoration(Context context) {
        super(Color.TRANSPARENT);
        space = dpToPx(8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring items each add their own offset, so they sit twice space apart while the
        // outer edges get space once.
        outRect.set(space, space, space, space);
    }
}
