/*
 * Process-wide setup that runs at startup. onCreate publishes the static instance, then
 * initializes toasts, the HTTP client, a greenDAO database session, screen metrics, QR scanning,
 * the update library, the crash-screen theme and MobSDK, and registers the forced-offline
 * receiver. Other code reaches the DAO session, the raw database and a shared Bluetooth socket
 * through getInstance.
 */
package com.jalmeria.shoes2;

import android.app.Application;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.simple.spiderman.SpiderMan;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import com.mob.MobSDK;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Common.ForceOfflineBroadCastReceiver;
import com.jalmeria.shoes2.A25175Http.HttpCore;
import com.jalmeria.shoes2.greendao.gen.DaoMaster;
import com.jalmeria.shoes2.greendao.gen.DaoSession;

public class A25175AppApplication extends Application {
    private DaoSession mDaoSession;
    private DaoMaster daoMaster;
    private DaoMaster.DevOpenHelper devOpenHelper;
    private SQLiteDatabase database;
    private BluetoothSocket bluetoothSocket = null;
    /**
     * Assigned first in onCreate; getInstance returns null until then.
     */
    public static A25175AppApplication instance;

    public static A25175AppApplication getInstance() {
        return instance;
    }

    private void initGreenDao() {
        // Opens or creates the SQLite file "notes-db" through greenDAO's DevOpenHelper and keeps
        // one writable connection and one session for the whole process.
        devOpenHelper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        database = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        mDaoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    public void setBluetoothSocket(BluetoothSocket bluetoothSocket) {
        this.bluetoothSocket = bluetoothSocket;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex here, before onCreate, so that classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        // The "shoes.api.url" system property, when set, overrides AppBuildConfig.BASE_URL as the
        // API base.
        HttpCore.init(System.getProperty("shoes.api.url", AppBuildConfig.BASE_URL), false);

        //greenDao初始化
        initGreenDao();
        //获取屏幕信息
        ScreenUtil.init(this);
        //初始化二维码扫描
        ZXingLibrary.initDisplayOpinion(this);
        //升级插件初始化
        UpdateConfig updateConfig = new UpdateConfig().setDebug(true).setDataSourceType(10).setShowNotification(true).setNotificationIconRes(R.mipmap.mipmap_7f0e0067).setUiThemeType(10 * 30 + 7).setAutoDownloadBackground(true);
        AppUpdateUtils.init(this, updateConfig);
        //捕获全局异常
        SpiderMan.setTheme(R.style.style_7f120137);

        // 初始化MobSDK
        MobSDK.init(this);

        //加入布置被T下线的广播
        ForceOfflineBroadCastReceiver receiver = new ForceOfflineBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.broadcastpractice.FORCE_OFFLINE");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // On Android 13 and later a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED stops other apps from delivering the forced-offline action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, null, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter, null, null);
        }
    }

}
