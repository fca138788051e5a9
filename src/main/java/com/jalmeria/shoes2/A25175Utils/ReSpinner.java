/*
 * A Spinner that also calls its item-selected listener when code reselects the position already
 * selected. It also sets a flag when a click opens the drop-down list. Only
 * setDropDownMenuShown(false) clears the flag, so owners that read isDropDownShown must reset it
 * themselves, for example when the list closes.
 */
package com.jalmeria.shoes2.A25175Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class ReSpinner extends AppCompatSpinner {

    public boolean dropDownShown = false;      //表示当前Spinner是否正在显示DropDown列表


    public ReSpinner(Context context) {
        super(context);
    }

    public ReSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isDropDownShown() {
        return dropDownShown;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The comparison runs before super changes the position. The platform does not call the
        // listener for an unchanged position, so here it is called directly with the arguments it
        // would normally get.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            // 强行激活选中监听器
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
                    position, getSelectedItemId());
        }
    }


    @Override
    public boolean performClick() {
        // The flag is set before super opens the list.
        setDropDownMenuShown(true);
        return super.performClick();
    }

    public void setDropDownMenuShown(boolean shown) {
        this.dropDownShown = shown;
    }


    @Override
    public void setSelection(int position) {
        // Same reselection handling as the two-argument overload above.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            // 强行激活选中监听器
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
                    position, getSelectedItemId());
        }
    }

}
