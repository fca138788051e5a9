// Stand-in for CretinAutoUpdate's UpdateConfig (not on Maven Central): the update checker's settings.
package com.cretin.www.cretinautoupdatelibrary.model;

/**
 * Keeps the update checker's settings as plain fields with chaining setters; setting a value
 * starts no work by itself.
 */
public class UpdateConfig {
    private boolean isDebug;
    private int dataSourceType;
    private boolean showNotification;
    private int notificationIconRes;
    private int uiThemeType;
    private boolean autoDownloadBackground;

    public UpdateConfig setDebug(boolean debug) { isDebug = debug; return this; }
    public boolean isDebug() { return isDebug; }
    public UpdateConfig setDataSourceType(int type) { dataSourceType = type; return this; }
    public int getDataSourceType() { return dataSourceType; }
    public UpdateConfig setShowNotification(boolean show) { showNotification = show; return this; }
    public boolean isShowNotification() { return showNotification; }
    public UpdateConfig setNotificationIconRes(int res) { notificationIconRes = res; return this; }
    public int getNotificationIconRes() { return notificationIconRes; }
    public UpdateConfig setUiThemeType(int type) { uiThemeType = type; return this; }
    public int getUiThemeType() { return uiThemeType; }
    public UpdateConfig setAutoDownloadBackground(boolean auto) { autoDownloadBackground = auto; return this; }
    public boolean isAutoDownloadBackground() { return autoDownloadBackground; }
}
