/*
 * Image preview page built on the preview library's activity: it supplies the page layout, and
 * after the base setup it makes the root view fit system windows, makes the status bar translucent
 * and turns the dark status-bar theme off.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Agreements;

import android.os.Bundle;

import com.jalmeria.shoes2.R;
import com.previewlibrary.GPreviewActivity;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;

public class ImageActivity extends GPreviewActivity {

    // layout of the preview page
    @Override
    public int setContentLayout() {
        return R.layout.layout_7f0c006d;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }
}
