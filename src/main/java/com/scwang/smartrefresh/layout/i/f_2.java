/*
 * A state-change callback that receives both the old and the new d.b_2 value. RestrictTo marks it
 * for library and subclass use only.
 */
package com.scwang.smartrefresh.layout.i;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.c.j_2;

public interface f_2 {
    @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
    void b(@NonNull j_2 refreshLayout, @NonNull com.scwang.smartrefresh.layout.d.b_2 oldState, @NonNull com.scwang.smartrefresh.layout.d.b_2 newState);
}
