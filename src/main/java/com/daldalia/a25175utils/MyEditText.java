/*
 * An EditText that can show a clear icon in its right compound-drawable slot. The icon is
 * refreshed on every draw according to the mode and appears only while the field is focused and
 * not empty. A touch released over the icon area empties the text. In CUSTOMER mode, showing the
 * icon also writes empty strings to three SpUtils keys.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import com.jalmeria.shoes2.R;

/**
 * MyEditText 自定义输入框，有清除文本的小功能
 */
public class MyEditText extends AppCompatEditText {

    private ClearDrawMode clearDrawMode;
    private Context context;
    /**
     * getCompoundDrawables returns the drawables in left, top, right, bottom order, so index 2 is
     * the right one.
     */
    private static int drawableIndex = 2;
    private static int clearIconIndex;
    public  enum ClearDrawMode{
        NEVER,
        WHILEEDITING,
        CUSTOMER
    }

    public MyEditText(Context context) {
        super(context);
        initAttributes(context,null,0);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs,0);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs,defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.MyEditText);
        // 1 selects WHILEEDITING and 2 selects CUSTOMER; any other value yields NEVER.
        int clearDrawMode = a.getInteger(R.styleable.MyEditText_clearDraw,picId);
        switch (clearDrawMode){

            case 0:
            default:
                this.clearDrawMode = ClearDrawMode.NEVER;
                break;
            case 1:
                this.clearDrawMode = ClearDrawMode.WHILEEDITING;
                break;
            case 2:
                this.clearDrawMode = ClearDrawMode.CUSTOMER;
                break;

        }
        a.recycle();
        // The field starts with no icon; updateClearDrawable adds one on a later draw.
        setCompoundDrawables(null,null,null,null);
    }

    /**
     * Field initializers run before the constructor body, so picId already holds this id when
     * initAttributes reads it.
     */
    private int picId = R.drawable.delete;

    /**
     * Sets the right drawable from the mode, focus and text length, sizing the icon to its minimum
     * width and height. NEVER, and any other case, removes all compound drawables.
     */
    public void updateClearDrawable(){
        Drawable d = null;
        switch (clearDrawMode){
            case WHILEEDITING:{
                if (isFocused() && getText().length() > 0){
                    d = getResources().getDrawable(picId, null);
                    d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
                    setCompoundDrawables(null, null, d, null);
                }else {
                    setCompoundDrawables(null, null, null, null);
                }
                break;
            }

            case CUSTOMER:{
                if (isFocused() && getText().length() > 0){
                    d = getResources().getDrawable(picId, null);
                    d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
                    // These writes repeat on every draw while the field is focused and has text,
                    // because onDraw calls this method.
                    SpUtils.getInstance(context).put("cname","");
                    SpUtils.getInstance(context).put("cid","");
                    SpUtils.getInstance(context).put("contact","");
                    setCompoundDrawables(null, null, d, null);
                }else {
                    setCompoundDrawables(null, null, null, null);
                }
                break;
            }


            case NEVER:
            default:
                setCompoundDrawables(null, null, null, null);
                break;
        }


    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Running this on each draw makes the icon follow focus and text changes without a text
        // watcher.
        updateClearDrawable();
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[drawableIndex];
            // A release within the icon width plus right padding from the right edge clears the
            // text; e.g. width 1080, icon 60, padding 20 means x ≥ 1000.
            if (drawable != null &&  event.getX() >= (getWidth() - drawable.getBounds().width() - getPaddingRight()) ) {
               setText(null);
               setCompoundDrawables(null, null, null, null);
            }
        }

        // The event still goes to the superclass, so cursor and focus handling continue after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除按钮模式
     */
    public void setClearDrawMode( ClearDrawMode mode){
        // Takes effect the next time the view draws.
        this.clearDrawMode = mode;
    }

    /**
     * Used the next time the icon is shown; an icon already on screen is not swapped.
     */
    public void setPicId(int id){
        this.picId = id;
    }



}
