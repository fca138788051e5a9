/*
 * Converts a dp length to whole pixels for the context's display.
 */
package com.vallavik.editor.util;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds: 3dp at density 1.5 is 4.5, which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
