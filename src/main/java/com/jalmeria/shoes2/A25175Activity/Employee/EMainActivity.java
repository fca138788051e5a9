/*
 * Runs the employee main screen: a bottom navigation bar whose tabs swap home, function, an
 * optional message tab and a personal tab inside one container, plus startup work. onCreate builds
 * the tabs, showing the message tab only when a "notice" permission record exists. Unless the
 * launch intent was brought to front, it then chains a storage/location permission check, a
 * notification-settings prompt and an app update check, and opens a WebSocket. Each socket message
 * is parsed into the shared notification field, counted, and shown as a system notification when
 * its type is "order". The same client is handed to the bound SocketService once it connects.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.Manifest;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.google.gson.Gson;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.NotificationUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Employee.NotificationBean;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.EFunctionFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.EHomeFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.EMessageFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.EMineFragment;
import com.jalmeria.shoes2.A25175Utils.NotificationHelper;
import com.jalmeria.shoes2.A25175Utils.socket.JWebSocketClient;
import com.jalmeria.shoes2.A25175Utils.socket.SocketService;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EMainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {


    /**
     * Each field holds the instance that onTabSelected added to the container; null means that tab
     * has not been opened yet, so the next selection adds it rather than showing it.
     */
    private EHomeFragment homeFragment;
    private EFunctionFragment functionFragment;
    private EMessageFragment messageFragment;
    private EMineFragment mineFragment;
    /**
     * Holds the most recently created activity; assigned in onCreate and returned by getInstance.
     */
    public static EMainActivity instance;
    /**
     * Built by createFragments with its own instances, separate from the four fields above; only
     * onTabUnselected reads it, by tab index.
     */
    private ArrayList<Fragment> fragments;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /*此变量是用于记录是通讯消息作用*/
    private int messageCount = 0;
    private String token;
    private JWebSocketClient webSocketClient;
    /**
     * Overwritten by every socket message in onMessage and read by handleNotification to decide
     * whether and what to show.
     */
    private NotificationBean notification;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    //绑定websocketService服务
    private SocketService.LocalBinder serviceBinder;
    private SocketService notificationService;
    /**
     * onServiceConnected gives the service this activity's webSocketClient; binding is
     * asynchronous and is started only after the client is created in onCreate, so the client
     * exists when this runs.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity", "服务与活动成功绑定");
            serviceBinder = (SocketService.LocalBinder) service;
            notificationService = serviceBinder.getService();
            notificationService.client = webSocketClient;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };

    /**
     * Only the entries not yet granted are copied into permissionsToRequest and requested.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    List<String> permissionsToRequest = new ArrayList<>();

    private long lastBackPressTime = 0L;


    /**
     * 绑定服务
     */
    private void bindWebSocketService() {
        Intent intent = new Intent(this, SocketService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later through
        // serviceConnection.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Written on the update thread in checkUpdate before the message is sent, then read by
     * updateHandler as the update log.
     */
    private String updateContent;

    //检查app更新
    public void checkUpdate() {
        // Network I/O runs on a new thread because the main thread may not do it; the result
        // reaches the UI only through updateHandler with what 1.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                           URL url = new URL(System.getProperty("shoes.files.url", "https://files.example/shoes/") + "app/apkInfo.txt");
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setConnectTimeout(60000);
                            conn.setReadTimeout(60000);
                            InputStream is = conn.getInputStream();
                            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                            String line;
                            StringBuffer sb = new StringBuffer();
                            // readLine drops line breaks, so lines are joined with no separator
                            // before JSON parsing.
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            br.close();
                            conn.disconnect();
                            JSONObject object = new JSONObject(sb.toString());
                            String version = object.getString("versionCode");
                            String versionName = object.getString("versionName");
                            updateContent = object.getString("content");
                            int fileSize = object.getInt("fileSize");
                            Message msg = new Message();
                            msg.what = 1;
                            // versionCode comes as a string and is parsed to an int, e.g. "12"
                            // gives arg1 12; fileSize goes in arg2 and versionName in obj. A
                            // non-numeric code throws and ends in the catch.
                            msg.arg1 = Integer.parseInt(version);
                            msg.arg2 = fileSize;
                            msg.obj = versionName;
                            updateHandler.sendMessage(msg);
                        } catch (Exception e) {
                            System.out.println("error====" + e);
                        }
                    }
                }).start();
    }


    /**
     * Created while the activity is constructed, so messages run on that thread's looper, where
     * the update library and the toast may touch the UI.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                     // The APK path shares the base URL of the info file; force flag 0 and
                     // updateContent as the log.
                     DownloadInfo updateManager = new DownloadInfo()                    .setApkUrl(System.getProperty("shoes.files.url", "https://files.example/shoes/") + "app/shoes2.apk")                    .setFileSize(msg.arg2)                    .setProdVersionCode(msg.arg1)                    .setProdVersionName(msg.obj.toString())
                     .setForceUpdateFlag(0)                    .setUpdateLog(updateContent);
                    com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils.getInstance().checkUpdate(updateManager);
                    break;
                // A what 0 message closes the loading indicator and shows msg.obj as a toast.
                case 0:
                    dismissLoading();
                    ToastUtils.showText(msg.obj + "");
                    break;
                default:
                    break;
            }
        }
    };


    // 处理消息通知
    private void handleNotification(String json) {

        //判断屏幕是否息屏
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // True while the lock screen is shown; false means the notification can be posted without
        // waking the device.
        boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();
        //说明屏幕没有息屏
        if (!flag) {
            if (notification.getMsg_type().equals("order")) {
                NotificationHelper.showNotification(EMainActivity.this, messageCount,notification);
            }
        } else {
            //说明屏幕息屏
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            //判断如果是息屏状态 进行唤醒
            if (!pm.isScreenOn()) {
                // ACQUIRE_CAUSES_WAKEUP makes acquiring turn the screen on; the lock is released
                // straight away, so the screen then follows its normal timeout.
                PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
                mWakelock.acquire();             //点亮屏幕
                mWakelock.release();             //任务结束后释放
            }
            // In both branches only "order" messages produce a notification; other types are still
            // counted in messageCount.
            if (notification.getMsg_type().equals("order")) {
                NotificationHelper.showNotification(EMainActivity.this, messageCount,notification);
            }
        }
    }


    /**
     * 请求通知权限
     */
    private void requestNotificationPermission() {
        // When notifications are already enabled the dialog is skipped and the update check runs
        // at once.
        if (!NotificationUtils.isNotificationEnabled(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("通知权限")
                    .setMessage("尚未开启通知权限，点击去开启")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent();
                                // Besides the standard package extra, "app_package" and "app_uid"
                                // are also passed; request code 12 routes the return to
                                // onActivityResult, which starts the update check.
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS); //进入到通知栏设置界面
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);
                                startActivityForResult(intent, 12);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Fallback if the notification settings screen cannot be opened:
                                // the app's details page, with the same request code.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, 12);
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling ends the chain, so no update check runs for this launch.
                            dialog.cancel(); //关掉对话框
                        }
                    }).show();
        } else {
            checkUpdate();
        }
    }

    /**
     * 检查读写和定位权限
     */
    private void checkPermissions() {
        //检测 读写权限
        permissionsToRequest.clear();
        // The list is cleared first so repeated calls do not collect duplicates.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(EMainActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permissions[i]);
            }
        }
        // If all four are granted the chain moves straight to the notification step; otherwise
        // that step waits for onRequestPermissionsResult.
        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(EMainActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSION_REQUEST_CODE);
        } else {
            //通知权限
            requestNotificationPermission();
        }
    }

    /**
     * Entries follow the tab order built in onCreate so indexes match: four with the "notice"
     * record, three (home, function, mine) without.
     */
    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();
        fragmentArrayList.add(EHomeFragment.newInstance());
        fragmentArrayList.add(EFunctionFragment.newInstance());
        LocalPermissionBean messagePermission = LocalPermissionBeanStore.getInstance().findByName("notice");
        if (messagePermission != null) {
            fragmentArrayList.add(new EMessageFragment());
        }
        fragmentArrayList.add(new EMineFragment());
        return fragmentArrayList;
    }

    public static EMainActivity getInstance() {
        return instance;
    }

    /**
     * Only tabs opened before have non-null fields, so only they are hidden.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (functionFragment != null) {
            fragmentTransaction.hide(functionFragment);
        }
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    private void showHomeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Stored in homeFragment so selecting tab 0 later shows this instance instead of adding a
        // second one.
        homeFragment = EHomeFragment.newInstance();
        transaction.replace(R.id.fl_container, homeFragment);
        transaction.commit();
    }

    /**
     * Linear scan of installed packages for an exact name match; a null list yields false.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pinfo = manager.getInstalledPackages(0);
        if (pinfo == null) {
            return false;
        }
        for (int j = 0; j < pinfo.size(); j++) {
            String pn = pinfo.get(j).packageName;
            if (pn.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    public void selectTab(int id) {
        // The index follows the tab order from onCreate, which shifts when the message tab is
        // absent.
        bottomNavigationBar.selectTab(id, true);
    }

    public void selectHomeTab() {
        bottomNavigationBar.selectTab(0, true);
    }

    @Override
    public void onTabSelected(int i) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every opened fragment is hidden, then the chosen one is shown or added for the first
        // time, all in one transaction.
        hideAllFragments(transaction);
        switch (i) {
            case 0:
                // Dark status bar mode is off for home and mine and on for function and message.
                StatusBarUtils.setTransparent(this);
                StatusBarUtils.setDarkMode(EMainActivity.this, false);
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = EHomeFragment.newInstance();
                    transaction.add(R.id.fl_container, homeFragment);
                }
                break;
            case 1:
                StatusBarUtils.setTransparent(this);
                StatusBarUtils.setDarkMode(EMainActivity.this, true);
                if (functionFragment != null) {
                    transaction.show(functionFragment);
                } else {
                    functionFragment = EFunctionFragment.newInstance();
                    transaction.add(R.id.fl_container, functionFragment);
                }
                break;
            // Position 2 is the message tab only when the "notice" record exists; otherwise the
            // bar has three tabs, home 0, function 1, mine 2, so position 2 opens EMineFragment.
            case 2:
                LocalPermissionBean messagePermission = LocalPermissionBeanStore.getInstance().findByName("notice");
                if (messagePermission != null) {
                    StatusBarUtils.setTransparent(this);
                    StatusBarUtils.setDarkMode(EMainActivity.this, true);
                    if (messageFragment == null) {
                        messageFragment = EMessageFragment.newInstance();
                        transaction.add(R.id.fl_container, messageFragment);
                    } else {
                        transaction.show(messageFragment);
                    }
                } else {
                    StatusBarUtils.setTransparent(this);
                    StatusBarUtils.setDarkMode(EMainActivity.this, false);
                    if (mineFragment != null) {
                        transaction.show(mineFragment);
                    } else {
                        mineFragment = new EMineFragment();
                        transaction.add(R.id.fl_container, mineFragment);
                    }
                }
                break;
            // Position 3 exists only with the message tab; without the record this case adds
            // nothing and only the hides are committed.
            case 3:
                LocalPermissionBean messagePermission2 = LocalPermissionBeanStore.getInstance().findByName("notice");
                if (messagePermission2 != null) {
                    StatusBarUtils.setTransparent(this);
                    StatusBarUtils.setDarkMode(EMainActivity.this, false);
                    if (mineFragment != null) {
                        transaction.show(mineFragment);
                    } else {
                        mineFragment = new EMineFragment();
                        transaction.add(R.id.fl_container, mineFragment);
                    }
                }
                break;
            default:
                break;
        }
        transaction.commit();//必须要提交事务，内容才会显示出来。
    }

    @Override
    public void onTabUnselected(int i) {
        // Removes the list entry at the same index, an instance separate from the fields used
        // above; commitAllowingStateLoss avoids the exception a plain commit throws after state
        // has been saved.
        if (fragments != null) {
            if (i < fragments.size()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = fragments.get(i);
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabReselected(int i) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns with a non-null data intent trigger the update check for request 12.
        if (null != data) {
            if (requestCode == 12) {
                checkUpdate();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Set early so getInstance returns this activity during the rest of setup.
        instance = this;
        // 强制键盘收起
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtils.setDarkMode(EMainActivity.this, false);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // The "notice" record fixes the tab count at four or three; createFragments and
        // onTabSelected repeat the same lookup so their indexes agree.
        LocalPermissionBean messagePermission = LocalPermissionBeanStore.getInstance().findByName("notice");
        if (messagePermission != null) {
            bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.home_selected, "首页").setInactiveIconResource(R.drawable.home))
                    .addItem(new BottomNavigationItem(R.drawable.function_selected, "功能").setInactiveIconResource(R.drawable.function))
                    .addItem(new BottomNavigationItem(R.drawable.messages_selected, "消息").setInactiveIconResource(R.drawable.messages))
                    .addItem(new BottomNavigationItem(R.drawable.mine_selected, "我的").setInactiveIconResource(R.drawable.mine))
                    .setFirstSelectedPosition(0)
                    .initialise();
        } else {
            bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.home_selected, "首页").setInactiveIconResource(R.drawable.home))
                    .addItem(new BottomNavigationItem(R.drawable.function_selected, "功能").setInactiveIconResource(R.drawable.function))
                    .addItem(new BottomNavigationItem(R.drawable.mine_selected, "我的").setInactiveIconResource(R.drawable.mine))
                    .setFirstSelectedPosition(0)
                    .initialise();
        }
        fragments = createFragments();
        showHomeFragment();
        bottomNavigationBar.setTabSelectedListener(this);
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes here and returns before
        // permissions, socket and service binding, so none of them start for this instance.
        int flags = getIntent().getFlags();
        System.out.println("getFlags---" + flags + "------" + (flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        // 1. 判断是否是从launcher首次进入  不是的话销毁当前activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // 2. 申请权限 读写和通知权限
        checkPermissions();
        // 3. 开启websocket推送监听
         token = SpUtils.getInstance(EMainActivity.this).getString("shoes_token", null);
        // The token comes from the shoes_token preference and is appended as a query parameter; if
        // none is stored, null is concatenated as is. The endpoint comes from the shoes.ws.url
        // system property with a fallback.
        URI uri = URI.create(System.getProperty("shoes.ws.url", "wss://203.0.113.10:8080/shoes/websocket") + "?token=" + token);
        webSocketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSClientService", message);
                // Each message replaces the shared notification and bumps messageCount before
                // handleNotification reads both; the count is passed to showNotification.
                notification = new Gson().fromJson(message, NotificationBean.class);
                messageCount++;
                handleNotification(message);
            }
        };
        webSocketClient.connect();
        // Bound after the client exists so onServiceConnected can hand it over.
        bindWebSocketService();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors from close are only printed; finally clears the field either way.
        try {
            if (null != webSocketClient) {
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocketClient = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the task to the background instead of finishing, so onDestroy does not run
        // and the socket is not closed by this press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handle request result
        switch (requestCode) {
            // Only the first result is checked: requesting WRITE and FINE with WRITE granted and
            // FINE denied still continues; an empty result or a denied first entry stops the chain
            // with no notification prompt or update check.
            case PERMISSION_REQUEST_CODE:
                //第一步 检查是否获得了权限
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                } else {
                    requestNotificationPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
