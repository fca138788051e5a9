// Stand-in for CretinAutoUpdate's AppUpdateUtils (not on Maven Central): offers a newer version in
// UpdateActivity. The download itself is a plain stand-in: the activity only records that it was asked for.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cretin.www.cretinautoupdatelibrary.activity.UpdateActivity;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateUtils {
    private static Context context;
    private static UpdateConfig updateConfig;
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private final List<DownloadInfo> requestedDownloads = new ArrayList<>();

    public static void init(Context context, UpdateConfig config) {
        AppUpdateUtils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        updateConfig = config;
    }

    public static AppUpdateUtils getInstance() { return INSTANCE; }

    public static Context getContext() { return context; }

    public static UpdateConfig getUpdateConfig() { return updateConfig; }

    /** Shows the update page when info names a newer version code than the installed app's. */
    public void checkUpdate(DownloadInfo info) {
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        if (info.getProdVersionCode() <= installed) return;
        context.startActivity(new Intent(context, UpdateActivity.class)
                .putExtra(UpdateActivity.EXTRA_INFO, info)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Records that the user asked to download this version. */
    public void download(DownloadInfo info) { requestedDownloads.add(info); }

    public List<DownloadInfo> getRequestedDownloads() { return requestedDownloads; }
}
