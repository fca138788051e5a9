/*
 * Finds AchievementDetailActivity's four views by id and stores them in its fields with the
 * expected types. unbind clears those fields and the stored target.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class AchievementDetailActivity_ViewBinding implements Unbinder {
    private AchievementDetailActivity target;

    @UiThread
    public AchievementDetailActivity_ViewBinding(AchievementDetailActivity target) {
        // The one-argument constructor searches under the activity window's decor view, which
        // contains the content layout set in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AchievementDetailActivity_ViewBinding(AchievementDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a view missing from the layout or of another type fails here
        // instead of leaving a null field.
        target.erCode = Utils.findRequiredViewAsType(source, R.id.erCode, "field 'erCode'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AchievementDetailActivity target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.erCode = null;
            target.tv1 = null;
            target.tv_company_name = null;
            target.tv_user_name = null;
        }
    }
}
