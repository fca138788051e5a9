/*
 * Binds LoginActivity's view fields and click handlers to the inflated layout in the form that
 * ButterKnife.bind loads. The constructor looks up each required view and assigns the activity
 * field. For five views (login container, both clear icons, eye icon, back) it sets a
 * DebouncingOnClickListener that calls the matching activity method. unbind then nulls the fields
 * and removes the listeners, and it can run only once.
 */
package com.jalmeria.shoes2.A25175Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.jalmeria.shoes2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View loginView;
    private View closeUsernameView;
    private View eyeView;
    private View closePasswordView;
    private View backView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, so every id inside the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its variants throw when the id is missing or the view has the wrong
        // type, so a layout that drops one of these ids fails here at bind time.
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lv_login, "field 'lv_login' and method 'login'");
        target.lv_login = Utils.castView(view, R.id.lv_login, "field 'lv_login'", LinearLayout.class);
        loginView = view;
        // The debouncing listener ignores a further click on any bound view until its re-enable,
        // posted to the main thread, has run, so one rapid double tap starts one login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close1, "field 'iv_close1' and method 'iv_close1'");
        target.iv_close1 = Utils.castView(view, R.id.iv_close1, "field 'iv_close1'", ImageView.class);
        closeUsernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_close1();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'iv_eye'");
        target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        eyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_eye();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close2, "field 'iv_close2' and method 'iv_close2'");
        target.iv_close2 = Utils.castView(view, R.id.iv_close2, "field 'iv_close2'", ImageView.class);
        closePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_close2();
            }
        });
        // tv_bottom is bound from the R.id.bottom id, not from an id with the field's name.
        target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'tv_bottom'", CheckBox.class);
        target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so they no longer reference the views after unbinding.
        target.tv_login = null;
        target.lv_login = null;
        target.tv_companyName = null;
        target.et_username = null;
        target.et_password = null;
        target.iv_close1 = null;
        target.iv_eye = null;
        target.iv_close2 = null;
        target.tv_bottom = null;
        target.tv_regist = null;

        // Each listener refers to the activity, so it is removed before its view reference is
        // dropped.
        loginView.setOnClickListener(null);
        loginView = null;
        closeUsernameView.setOnClickListener(null);
        closeUsernameView = null;
        eyeView.setOnClickListener(null);
        eyeView = null;
        closePasswordView.setOnClickListener(null);
        closePasswordView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
