/*
 * Connects LaunchActivity to its layout: the constructor stores the ad container and banner in the
 * activity's fields and forwards taps on the skip view to skip(). unbind clears those fields and
 * the listener, and a second call throws IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;
import com.youth.banner.Banner;

public class LaunchActivity_ViewBinding implements Unbinder {
    private LaunchActivity target;

    /**
     * The activity has no field for the skip view, so this reference is the only way unbind can
     * reach it to remove the listener.
     */
    private View skipView;

    @UiThread
    public LaunchActivity_ViewBinding(LaunchActivity target) {
        // Looks views up from the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
        this.target = target;

        View view;
        target.rv_ad = Utils.findRequiredViewAsType(source, R.id.rv_ad, "field 'rv_ad'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.skip, "method 'skip'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skip();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LaunchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_ad = null;
        target.banner = null;

        skipView.setOnClickListener(null);
        skipView = null;
    }
}
