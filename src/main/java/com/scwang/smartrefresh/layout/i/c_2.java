/*
 * Adds eight callbacks to e_2 and f_2, in two groups of four. One group takes a c.g_2 component
 * and the other a c.f_2 component. Each group has two size callbacks, one drag-progress callback
 * and one callback with a success flag.
 */
package com.scwang.smartrefresh.layout.i;

public interface c_2 extends e_2, f_2 {
    void d(com.scwang.smartrefresh.layout.c.g_2 component, int height, int maxDragHeight);

    void e(com.scwang.smartrefresh.layout.c.f_2 component, boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void h(com.scwang.smartrefresh.layout.c.f_2 component, int height, int maxDragHeight);

    void l(com.scwang.smartrefresh.layout.c.f_2 component, boolean success);

    void n(com.scwang.smartrefresh.layout.c.f_2 component, int height, int maxDragHeight);

    void o(com.scwang.smartrefresh.layout.c.g_2 component, boolean success);

    void r(com.scwang.smartrefresh.layout.c.g_2 component, int height, int maxDragHeight);

    void s(com.scwang.smartrefresh.layout.c.g_2 component, boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}
