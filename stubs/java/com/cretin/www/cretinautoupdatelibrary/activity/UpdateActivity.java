// Stand-in for CretinAutoUpdate's update page (not on Maven Central): shows the new version and its log; "update
// now" hands the version to AppUpdateUtils.download (a plain stand-in that records it), "later" closes the page
// unless the update is forced.
package com.cretin.www.cretinautoupdatelibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

/**
 * Tapping update downloads nothing in this stub: the request is only recorded through
 * AppUpdateUtils and the page closes, whereas the library downloads the new APK.
 */
public class UpdateActivity extends Activity {
    public static final String EXTRA_INFO = "download_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DownloadInfo info = (DownloadInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setPadding(48, 48, 48, 48);
        TextView title = new TextView(this);
        title.setText("发现新版本 V" + info.getProdVersionName());
        title.setTextSize(20f);
        page.addView(title);
        TextView log = new TextView(this);
        log.setText(info.getUpdateLog() == null ? "" : info.getUpdateLog());
        page.addView(log);
        Button update = new Button(this);
        update.setText("立即更新");
        update.setOnClickListener(v -> {
            AppUpdateUtils.getInstance().download(info);
            Toast.makeText(this, "开始下载：" + info.getApkUrl(), Toast.LENGTH_SHORT).show();
            finish();
        });
        page.addView(update);
        if (info.getForceUpdateFlag() == 0) {
            Button later = new Button(this);
            later.setText("以后再说");
            later.setOnClickListener(v -> finish());
            page.addView(later);
        }
        setContentView(page);
    }

    @Override
    public void onBackPressed() {
        DownloadInfo info = (DownloadInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        if (info.getForceUpdateFlag() == 0) super.onBackPressed();
    }
}
