/*
 * Binds MaterialScanInActivity's annotated view fields and click methods to the views of its
 * layout, and removes those bindings in unbind. The constructor looks up each required id, casts
 * the view into the target's field and, for the four clickable views, installs a
 * DebouncingOnClickListener that calls the matching activity method. Views that get listeners are
 * also kept here so unbind can detach them. unbind can run once; a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class MaterialScanInActivity_ViewBinding implements Unbinder {
    private MaterialScanInActivity target;

    /**
     * These four views are kept only so unbind can clear their click listeners.
     */
    private View ivLightView;
    private View tvWarehouseView;
    private View tvRecordView;
    private View ivSelectImgView;

    @UiThread
    public MaterialScanInActivity_ViewBinding(MaterialScanInActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialScanInActivity_ViewBinding(final MaterialScanInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
        target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
        ivLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_light();
            }
        });
        view=Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse' and method 'tv_warehouse'");
        target.tv_warehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
        tvWarehouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_warehouse();
            }
        });
        // Views without click handlers are looked up and cast in a single step.
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
        target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);
        target.ck_repeat = Utils.findRequiredViewAsType(source, R.id.ck_repeat, "field 'ck_repeat'", CheckBox.class);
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
        MaterialScanInActivity target = this.target;
        // The target is nulled before clearing, which makes a second unbind fail with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_light = null;
        target.tv_warehouse = null;
        target.et_code = null;
        target.checkbox2 = null;
        target.fl_my_container = null;
        target.lv = null;
        target.ck_repeat = null;

        // Removing the listeners leaves these views holding no reference back to the activity.
        ivLightView.setOnClickListener(null);
        ivLightView = null;
        tvWarehouseView.setOnClickListener(null);
        tvWarehouseView = null;
        tvRecordView.setOnClickListener(null);
        tvRecordView = null;
        ivSelectImgView.setOnClickListener(null);
        ivSelectImgView = null;
    }
}
