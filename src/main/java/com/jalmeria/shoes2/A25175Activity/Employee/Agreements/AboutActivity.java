/*
 * Shows the about screen: the installed version name, a QR code that can be shared as a picture
 * through ShareSDK, and rows that open the contact page, app info, and four web text pages chosen
 * by a key extra. The update check runs in two stages. First, checkUpdate fetches a JSON
 * descriptor on a worker thread and posts a Message to updateHandler. Then, on the main thread,
 * the handler either hands a DownloadInfo to the auto-update library or shows a toast. The
 * updateContent field carries the update log from the worker thread to the handler, so it is
 * written before the message is sent.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Agreements;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.daldalia.a25175utils.ImageUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.VersionUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.AppInfoActivity;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_erCode)
    ImageView iv_erCode;

    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Finishes the activity and returns to whichever screen started it.
     */
    public void back(View v) {
        this.finish();
    }

    @OnClick(R.id.lv_lxwm)
    public void lxwm() {
        startActivity(new Intent(AboutActivity.this, LXWMActivity.class));
    }

    /**
     * 微信判断
     **/
    public static boolean isWeChatInstalled(Context context) {
        // Walks every installed package (flags 0) and returns true on the first whose name equals
        // the fixed package name; a null list or no match gives false.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Update log from the last successful fetch. The worker thread in checkUpdate writes it and
     * updateHandler reads it while building the DownloadInfo, so it only matters for a what 1
     * message.
     */
    String updateContent;

    @OnClick(R.id.lv_update)
    public void lv_update() {
        // Starts the asynchronous check; the result arrives later through updateHandler.
        checkUpdate();
    }

    /**
     * 检测更新
     */
    private Handler updateHandler = new Handler() {
        // The handler is created as a field while the activity is built on the main thread, so it
        // runs there and may touch the UI. In a what 1 message, arg1 is the remote version code,
        // arg2 the file size and obj the version name. A what 0 message carries toast text in obj.
        // Any other value is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissLoading();
                    // The APK URL is the shoes.files.url system property (or its default) plus
                    // app/shoes2.apk, the same base as apkInfo.txt. Example: versionCode "12",
                    // fileSize 5242880 and versionName "1.2" give code 12, size 5242880 and name
                    // 1.2; force flag 0 is passed.
                    DownloadInfo ui = new DownloadInfo().setApkUrl(System.getProperty("shoes.files.url", "https://server.example/shoes/") + "app/shoes2.apk").setFileSize(msg.arg2).setProdVersionCode(msg.arg1).setProdVersionName(msg.obj.toString()).setForceUpdateFlag(0).setUpdateLog(updateContent);
                    com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils.getInstance().checkUpdate(ui);
                    break;
                case 0:
                    dismissLoading();
                    ToastUtils.showText(msg.obj.toString());
                    break;
            }
        }
    };

    public void checkUpdate() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The descriptor comes from the same base URL as the APK. The work runs off
                    // the main thread because Android refuses network I/O on the main thread.
                    URL url = new URL(System.getProperty("shoes.files.url", "https://server.example/shoes/") + "app/apkInfo.txt");
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    StringBuffer sb = new StringBuffer();
                    try {
                        // Connect and read timeouts are each 1000*60*1 = 60000 ms.
                        con.setConnectTimeout(1000 * 60 * 1);
                        con.setReadTimeout(1000 * 60 * 1);
                        InputStream in = con.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                        try {
                            String line;
                            // Lines are joined without separators, which does not affect a JSON
                            // body.
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                        } finally {
                            // The nested finally blocks close the reader and then disconnect, even
                            // when reading throws; the exception still reaches the outer catch.
                            reader.close();
                        }
                    } finally {
                        con.disconnect();
                    }
                    // Expects the keys versionCode, versionName, content and fileSize. A missing
                    // key, or a versionCode that isn't an integer, throws and ends in the failure
                    // toast.
                    JSONObject js = new JSONObject(sb.toString());
                    String version_code = js.getString("versionCode");
                    String versionName = js.getString("versionName");
                    updateContent = js.getString("content");
                    int size = js.getInt("fileSize");
                    // Only a strictly greater remote code counts as an update. Example: remote 12
                    // against installed 12 takes the else branch and reports the latest version.
                    if (Integer.parseInt(version_code) > VersionUtils.getVersionCode(AboutActivity.this)) {
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = Integer.parseInt(version_code);
                        message.arg2 = size;
                        message.obj = versionName;
                        updateHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "已是最新版本！";
                        updateHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Any failure (network, JSON or number parsing) is printed and turned into a
                    // what 0 message, so the handler still dismisses the loading indicator.
                    System.out.println("error====" + e);
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "检测更新失败！";
                    updateHandler.sendMessage(message);
                }
            }
        }).start();
    }

    @OnClick(R.id.lv_appInfo)
    public void appInfo() {
        startActivity(new Intent(AboutActivity.this, AppInfoActivity.class));
    }

    @OnClick(R.id.lv_aboutApp)
    public void aboutApp() {
        // All four web pages use WebviewActivity. The title extra fills its toolbar and the key
        // extra is sent as the content key.
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("title", "关于产品");
        intent.putExtra("key", "about");
        startActivity(intent);
    }

    @OnClick(R.id.lv_copyright)
    public void copyright() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("title", "版权所有");
        intent.putExtra("key", "copyright");
        startActivity(intent);
    }

    @OnClick(R.id.lv_agreement)
    public void agreement() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("key", "agreement");
        startActivity(intent);
    }

    @OnClick(R.id.lv_privacyPolicy)
    public void privacyPolicy() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("key", "privacyPolicy");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about2);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.bg));
        // Binding must come after setContentView, so the views exist, and before tv_version and
        // iv_erCode are first used.
        ButterKnife.bind(this);
        tv_version.setText("V" + VersionUtils.getVersionName(AboutActivity.this));

        //生成二维码
        Bitmap bitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage("http://download.example/downz.html", 400, 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        // The 400 by 400 code, built with the app icon bitmap as its logo, is shown and also
        // passed to ImageUtils.saveImage.
        iv_erCode.setImageBitmap(bitmap);
        ImageUtils.saveImage(AboutActivity.this, bitmap);

        // imagePath is Shoes/app.jpg under external storage. It is built here on its own, not
        // taken from the saveImage call, and the share click sends whatever file sits at this
        // path.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Shoes");
        final String fileName = "app.jpg";
        File file = new File(appDir, fileName);
        final String imagePath = file.toString();
        // Tapping the code shares it as an image (share type 2) with null title and text. If the
        // package is missing, or no platform is returned for Wechat.NAME, a toast is shown
        // instead.
        iv_erCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信是否安装
                boolean isWxInstalled = isWeChatInstalled(AboutActivity.this);
                if (isWxInstalled) {
                    Platform.ShareParams sharedParams = new Platform.ShareParams();
                    sharedParams.setTitle(null);
                    sharedParams.setText(null);
                    sharedParams.setImagePath(imagePath);
                    // 分享类型：图片
                    sharedParams.setShareType(2);
                    String WechatType = Wechat.NAME;
                    Platform wechat = ShareSDK.getPlatform(WechatType);
                    System.out.println("wechat----" + WechatType);
                    if (wechat != null) {
                        wechat.share(sharedParams);
                    } else {
                        ToastUtils.showText("未获取到分享平台！");
                    }
                } else {
                    ToastUtils.showText("没有安装微信！");
                }
            }
        });
    }
}
