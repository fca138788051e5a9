/*
 * Looks up this app's own PackageInfo through the PackageManager and returns its version code or
 * name. NameNotFoundException is turned into the fallback values.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's versionCode and versionName (0 / "" if the package cannot be read). */
public class VersionUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Each call reads the package info again, since nothing is cached between calls.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }
}
