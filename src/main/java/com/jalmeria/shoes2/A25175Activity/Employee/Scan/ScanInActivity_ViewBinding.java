/*
 * Binds a ScanInActivity to the views of its layout and wires six of them to click handlers on the
 * activity, then undoes both on unbind. The constructor looks up each view under the given root
 * and stores nine of them in the activity's fields. It keeps its own references to the six
 * clickable views so their listeners can be removed later. Construction must happen once the
 * layout is attached, and unbind may run only once; a second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalmeria.shoes2.R;

public class ScanInActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null here marks the bindings as already
     * released.
     */
    private ScanInActivity target;
    /**
     * These six View fields each hold one clickable view only so unbind can detach its listener;
     * codeView and recordView have no matching field on the activity.
     */
    private View warehouseView;
    private View lightView;
    private View customerView;
    private View stokeView;
    private View codeView;
    private View recordView;

    @UiThread
    public ScanInActivity_ViewBinding(ScanInActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public ScanInActivity_ViewBinding(final ScanInActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws IllegalStateException with the quoted description when the id is
        // absent from the layout, so a layout change fails here at bind time rather than as a
        // later NullPointerException.
        view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse' and method 'tv_warehouse'");
        // castView also throws if the found view is not a TextView; the same view then serves as
        // both the activity field and the click source.
        target.tv_warehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
        warehouseView = view;
        // The anonymous listener captures target, so this view keeps the activity reachable until
        // unbind clears the listener; a fast double tap is filtered by the debouncing listener and
        // reaches tv_warehouse() once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.tv_warehouse();
                    }
                });
        view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
        target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
        lightView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.iv_light();
                    }
                });
        // Views bound with findRequiredViewAsType get no listener, so unbind only nulls their
        // fields on the activity.
        target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lv_customer, "field 'lv_customer' and method 'lv_customer'");
        target.lv_customer = Utils.castView(view, R.id.lv_customer, "field 'lv_customer'", LinearLayout.class);
        customerView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.lv_customer();
                    }
                });
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
        target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_stoke, "field 'tv_stoke' and method 'stoke'");
        target.tv_stoke = Utils.castView(view, R.id.tv_stoke, "field 'tv_stoke'", TextView.class);
        stokeView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.stoke();
                    }
                });
        // This view and the next are bound for clicks alone, and nothing on the activity holds
        // them, so codeView and recordView are the only handles unbind has for them.
        view = Utils.findRequiredView(source, R.id.id_7f0900dc, "method 'code'");
        codeView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.code();
                    }
                });
        view = Utils.findRequiredView(source, R.id.id_7f090471, "method 'tv_record'");
        recordView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.tv_record();
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and clearing this.target before anything else makes a repeated
        // unbind fail at the check below instead of calling into views already released.
        ScanInActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields stops it from holding views after unbinding; code on the
        // activity that reads them afterwards gets null.
        target.tv_warehouse = null;
        target.iv_light = null;
        target.tv_cname = null;
        target.lv_customer = null;
        target.et_code = null;
        target.checkbox2 = null;
        target.fl_my_container = null;
        target.lv = null;
        target.tv_stoke = null;

        // Removing each listener drops the view's hold on the activity through the captured
        // target, then the field is cleared so the binding keeps no view either.
        warehouseView.setOnClickListener(null);
        warehouseView = null;
        lightView.setOnClickListener(null);
        lightView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        stokeView.setOnClickListener(null);
        stokeView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        recordView.setOnClickListener(null);
        recordView = null;
    }
}
