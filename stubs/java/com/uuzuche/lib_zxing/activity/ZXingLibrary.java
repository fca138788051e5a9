// Stand-in for zxing-library's ZXingLibrary (not on Maven Central): remembers the screen size the scanner uses.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    public static int screenWidthPix;
    public static int screenHeightPix;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        if (context == null) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidthPix = dm.widthPixels;
        screenHeightPix = dm.heightPixels;
        density = dm.density;
    }
}
