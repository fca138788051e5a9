/*
 * Links CoordinatorLayout content to a refresh listener. For that content it calls i0(false) on
 * context.g() and then watches every AppBarLayout child, reporting whether the app bar is fully
 * expanded or fully collapsed. Content of any other type is left unchanged.
 */
package com.scwang.smartrefresh.layout.j;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.c.i_2;

public class a {

    /**
     * For CoordinatorLayout content: turns nested scrolling off and forwards
     * AppBarLayout offset changes (fully expanded, fully collapsed) to the listener.
     */
    public static void a(View content, i_2 context, final com.scwang.smartrefresh.layout.i.a listener) {
        try {
            if (content instanceof CoordinatorLayout) {
                context.g().i0(false);
                ViewGroup vp = (ViewGroup) content;
                // Checks every child from last to first, so each AppBarLayout found gets its own
                // listener.
                for (int i = vp.getChildCount() - 1; i >= 0; i--) {
                    View child = vp.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // The first flag is true when verticalOffset >= 0. The second is
                                // true when the scroll range plus the offset is <= 0. Example:
                                // range 300 and offset -300 gives 0, which reports collapsed.
                                listener.a(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable is only printed. Listeners attached before the failure stay attached.
            e.printStackTrace();
        }
    }
}
