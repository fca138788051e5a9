/*
 * Implements every callback of c_2, and the b, g and m callbacks, as an empty body. A listener can
 * extend it and override only the callbacks it needs instead of writing all eleven methods.
 */
package com.scwang.smartrefresh.layout.i;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.c.j_2;

/**
 * Empty implementation of every callback.
 */

public class g_2 implements c_2 {

    /**
     * Receives both the old and the new state, so an override can react to specific transitions.
     */
    @Override public void b(@NonNull j_2 refreshLayout, @NonNull com.scwang.smartrefresh.layout.d.b_2 oldState, @NonNull com.scwang.smartrefresh.layout.d.b_2 newState) { }
    @Override public void d(com.scwang.smartrefresh.layout.c.g_2 component, int height, int maxDragHeight) { }
    @Override public void e(com.scwang.smartrefresh.layout.c.f_2 component, boolean isDragging, float percent, int offset, int height, int maxDragHeight) { }
    @Override public void g(@NonNull j_2 refreshLayout) {}
    @Override public void h(com.scwang.smartrefresh.layout.c.f_2 component, int height, int maxDragHeight) { }
    @Override public void l(com.scwang.smartrefresh.layout.c.f_2 component, boolean success) { }
    @Override public void m(@NonNull j_2 refreshLayout) {}
    @Override public void n(com.scwang.smartrefresh.layout.c.f_2 component, int height, int maxDragHeight) {}
    @Override public void o(com.scwang.smartrefresh.layout.c.g_2 component, boolean success) { }
    @Override public void r(com.scwang.smartrefresh.layout.c.g_2 component, int height, int maxDragHeight) { }
    @Override public void s(com.scwang.smartrefresh.layout.c.g_2 component, boolean isDragging, float percent, int offset, int height, int maxDragHeight) { }
}
