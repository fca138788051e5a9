/*
 * Builds its whole view in code: three single-line text fields and a row holding 取消 and 确定, in a
 * vertical white layout. The constructor fills the fields, but show overwrites them, so the values
 * passed to show are what the user starts from. Both buttons dismiss the popup, and only 确定 can
 * call the listener.
 */
package com.jalmeria.shoes2.A25175Utils.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Area (province / city / district) chooser shown at the bottom of the screen. The three fields
 * start with the given values; 确定 reports them as "province-city-district" once all three are
 * filled in. Showing dims the host window; the host's dismiss listener brings it back.
 */
public class AreaPicker extends PopupWindow {

    public interface AreaSelectListener {
        void onAreaSelected(String area);
    }

    /**
     * Kept to create the child views and to reach the window whose alpha show lowers.
     */
    private final Activity activity;
    private final EditText provinceView;
    private final EditText cityView;
    private final EditText districtView;
    private AreaSelectListener listener;

    public AreaPicker(Activity activity, String province, String city, String district) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        provinceView = addField(root, "省", province);
        cityView = addField(root, "市", city);
        districtView = addField(root, "区/县", district);
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p = provinceView.getText().toString().trim();
                String c = cityView.getText().toString().trim();
                String d = districtView.getText().toString().trim();
                // A report needs a listener and three fields that are non-blank after trimming.
                // For example, " P ", "C", "" gives no call, while "P", "C", "D" gives "P-C-D".
                if (listener != null && !p.isEmpty() && !c.isEmpty() && !d.isEmpty()) {
                    listener.onAreaSelected(p + "-" + c + "-" + d);
                }
                // Dismissal happens whether or not the listener was called, so an incomplete area
                // closes the picker without any report.
                dismiss();
            }
        });
        // Width 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, even a transparent one, lets the popup handle touches outside it.
        // Together with outside-touchable and focusable, a tap outside dismisses the popup, and
        // the text fields can take keyboard input.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private EditText addField(LinearLayout root, String hint, String value) {
        EditText field = new EditText(activity);
        field.setHint(hint);
        field.setSingleLine(true);
        // A null value becomes an empty string so the hint shows instead.
        field.setText(value == null ? "" : value);
        root.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    public void setAreaSelectListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    /** Fills the fields with the current area and shows the picker at the bottom of the anchor's window. */
    public void show(TextView anchor, String province, String city, String district) {
        provinceView.setText(province == null ? "" : province);
        cityView.setText(city == null ? "" : city);
        districtView.setText(district == null ? "" : district);
        // The window's own attributes object is changed and written back. The host stays dimmed at
        // 0.5 until something resets the alpha.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
