/*
 * Connects MaterialScanOutActivity to its layout: it looks up each required view by id, casts and
 * assigns it to the activity's fields, and attaches debounced click listeners for the torch icon,
 * the records label and the gallery icon. unbind reverses this: it nulls the fields and detaches
 * the listeners, and it refuses a second call.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class MaterialScanOutActivity_ViewBinding implements Unbinder {
    private MaterialScanOutActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these three views.
     */
    private View ivLightView;
    private View tvRecordView;
    private View ivSelectImgView;

    @UiThread
    public MaterialScanOutActivity_ViewBinding(MaterialScanOutActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialScanOutActivity_ViewBinding(final MaterialScanOutActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the iv_light field and its click handler. The description string
        // names both for the error message shown when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
        target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
        ivLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_light();
            }
        });
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
        target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_record, "method 'tv_record'");
        tvRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_record();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_selectImg, "method 'iv_selectImg'");
        ivSelectImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_selectImg();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialScanOutActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of failing on
        // the cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_light = null;
        target.et_code = null;
        target.checkbox2 = null;
        target.fl_my_container = null;
        target.lv = null;

        ivLightView.setOnClickListener(null);
        ivLightView = null;

        tvRecordView.setOnClickListener(null);
        tvRecordView = null;

        ivSelectImgView.setOnClickListener(null);
        ivSelectImgView = null;
    }
}
