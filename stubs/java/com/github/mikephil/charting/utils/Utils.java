// Stand-in for MPAndroidChart's Utils (not on Maven Central): only the SDK level helper.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {
    public static int getSDKInt() { return Build.VERSION.SDK_INT; }
}
