/*
 * Trimmed variant of the common screen base. onCreate applies the shared layout and status-bar
 * styling, registers with ActivityStackManager, and builds a loading dialog and a bottom share
 * sheet. While the activity is resumed, a ScreenshotHelper callback fills the share sheet with
 * each new screenshot. The sheet offers closing, attaching the image to a suggestion, or sending
 * it to WeChat. It has no tip dialog, keyboard hiding or sound players.
 */
package com.jalmeria.shoes2.A25175Common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.daldalia.a25175utils.LoadingDialog;
import com.daldalia.a25175utils.ActivityStackManager;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Suggest.AddSuggestActivity;
import com.jalmeria.shoes2.A25175Utils.ScreenshotHelper;
import com.jalmeria.shoes2.R;

public class BaseActivity2 extends AppCompatActivity {
    private ScreenshotHelper screenshotHelper;
    /**
     * Set only after startListening succeeds, which keeps the onResume and onPause calls paired.
     */
    private boolean isCapturing;
    private View shareView;
    private Dialog shareDialog;
    private LoadingDialog loadingDialog;

    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
    }

    /**
     * Full-width, bottom-anchored, transparent share sheet, reused for every screenshot.
     */
    private void initShareDialog() {
        shareView = View.inflate(this, R.layout.share_layout, null);
        shareDialog = new Dialog(this, R.style.trans);
        shareDialog.setContentView(shareView);
        ViewGroup.LayoutParams params = shareView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        shareView.setLayoutParams(params);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.getWindow().setWindowAnimations(R.style.translate);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        shareDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


    }

    /**
     * On each screenshot, the preview image and all three button listeners are rebound to the new
     * path before the sheet is shown. Repeat calls while already listening do nothing.
     */
    private void startScreenshotListening() {
        if (!isCapturing) {
            if (screenshotHelper != null) {
                screenshotHelper.setCallback(new ScreenshotHelper.ScreenshotCallback() {
                    @Override
                    public void onShot(String path) {
                        Log.d("msg", "BaseActivity -> onShot: 获得截图路径：" + path);
                        ImageView preview = shareView.findViewById(R.id.iv1);
                        Glide.with(BaseActivity2.this).load(path).into(preview);
                        ImageView select = shareView.findViewById(R.id.share_select);
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareDialog.dismiss();
                            }
                        });
                        TextView suggest = shareView.findViewById(R.id.tv_commit_this);
                        suggest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(BaseActivity2.this, AddSuggestActivity.class);
                                // The suggestion screen receives the screenshot file path under
                                // the extra key img.
                                intent.putExtra("img", path);
                                startActivity(intent);
                            }
                        });
                        TextView wexin = shareView.findViewById(R.id.share_weixin);
                        wexin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A null title and text with SHARE_IMAGE send only the image file
                                // to WeChat friends.
                                Platform.ShareParams sp = new Platform.ShareParams();
                                //分享给朋友控制参数
                                sp.setTitle(null);
                                sp.setText(null);
                                sp.setImagePath(path);
                                sp.setShareType(Platform.SHARE_IMAGE);
                                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                wechat.share(sp);
                            }
                        });
                        shareDialog.show();
                    }
                });
                screenshotHelper.startListening();
                isCapturing = true;
            }
        }
    }

    private void stopScreenshotListening() {
        if (isCapturing) {
            if (screenshotHelper != null) {
                screenshotHelper.stopListening();
                isCapturing = false;
            }
        }
    }

    public BaseActivity2() {
    }


    /**
     * Needs the dialog created in onCreate, and is skipped when the activity is finishing.
     */
    public final void showLoading(String tip) {
        if (!isFinishing()) {
            loadingDialog.showWithMessage(tip);
        }
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Pixel width divided by density, truncated. Example: 720 px at density 2.0 gives 360.
     */
    public int getScreenWidthDp() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metrics);

        float density = metrics.density;

        int width = metrics.widthPixels;

        return (int) (width / density);

    }

    /**
     * The loading dialog, share sheet and screenshot helper are created here. The show methods and
     * the listening in onResume therefore require onCreate to have run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setDarkStatusBarText(this, true);
        ActivityStackManager.getInstance().addActivity(this);
        initLoadingDialog();
        screenshotHelper = new ScreenshotHelper(this);
        initShareDialog();
    }

    /**
     * Closes any visible dialog. The loading dialog reference is cleared only when it was showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Stopping here keeps screenshots from opening this screen's share sheet while it is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopScreenshotListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScreenshotListening();
    }


    /**
     * Has no effect if the loading dialog does not exist.
     */
    public final void setLoadingCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

}
