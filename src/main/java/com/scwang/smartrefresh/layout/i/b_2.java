/*
 * A single-callback interface whose method receives the refresh layout; g_2 gives it an empty
 * body.
 */
package com.scwang.smartrefresh.layout.i;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.c.j_2;

public interface b_2 {
    void g(@NonNull j_2 refreshLayout);
}
