/*
 * A RecyclerView whose height can be capped by a maxHeight layout attribute. When the attribute is
 * positive, onMeasure replaces the parent's height spec with an AT_MOST spec of that size.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import com.jalmeria.shoes2.R;

/**
 * MaxHeightRecyclerView 带最大高度的recyclerview
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private  int maxHeight;

    /**
     * No attributes are read here, so maxHeight stays 0 and the height is not capped.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.MaxHeightRecyclerView);
        // The default is the current value, 0. Any result that is not positive leaves the height
        // uncapped, because onMeasure only applies the cap when maxHeight > 0.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight,maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec = heightSpec;
        if (maxHeight > 0){
            // This replaces the parent's height spec entirely. Example: with maxHeight 600,
            // content of 900 px measures 600 and content of 400 px measures 400.
            newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);

        }
        super.onMeasure(widthSpec,newHeightSpec);
    }

}
