// Stand-in for CretinAutoUpdate's AppUtils (not on Maven Central): the app's own folder for downloads and files.
package com.cretin.www.cretinautoupdatelibrary.utils;

import java.io.File;

public class AppUtils {
    /** The app's external files folder (set up by AppUpdateUtils.init). */
    public static String getAppRootPath() {
        File dir = AppUpdateUtils.getContext().getExternalFilesDir(null);
        return (dir != null ? dir : AppUpdateUtils.getContext().getFilesDir()).getPath();
    }
}
