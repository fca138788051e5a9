// Stand-in for CretinAutoUpdate's DownloadInfo (not on Maven Central): the new version offered for update.
package com.cretin.www.cretinautoupdatelibrary.model;

import java.io.Serializable;

/**
 * Holds the offered version's download details as plain fields, and every setter returns this, so
 * an update offer can be built in one chained expression.
 */
public class DownloadInfo implements Serializable {
    private String apkUrl;
    private long fileSize;
    private int prodVersionCode;
    private String prodVersionName;
    private int forceUpdateFlag;
    private String updateLog;

    public DownloadInfo setApkUrl(String url) { apkUrl = url; return this; }
    public String getApkUrl() { return apkUrl; }
    public DownloadInfo setFileSize(long size) { fileSize = size; return this; }
    public long getFileSize() { return fileSize; }
    public DownloadInfo setProdVersionCode(int code) { prodVersionCode = code; return this; }
    public int getProdVersionCode() { return prodVersionCode; }
    public DownloadInfo setProdVersionName(String name) { prodVersionName = name; return this; }
    public String getProdVersionName() { return prodVersionName; }
    /** 0: the update may be skipped; otherwise it is forced. */
    public DownloadInfo setForceUpdateFlag(int flag) { forceUpdateFlag = flag; return this; }
    public int getForceUpdateFlag() { return forceUpdateFlag; }
    public DownloadInfo setUpdateLog(String log) { updateLog = log; return this; }
    public String getUpdateLog() { return updateLog; }
}
