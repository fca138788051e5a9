/*
 * Base activity that screens extend to get a shared content layout, status-bar styling,
 * registration with ActivityStackManager, and a set of reusable dialogs and sounds. onCreate
 * builds the loading, share and tip dialogs once, and subclasses show them through showLoading,
 * dismissLoading and showTip. While the activity is resumed, a ScreenshotHelper callback fills the
 * share dialog with each new screenshot. The dialog then offers closing, attaching the image to a
 * suggestion, or sending it to WeChat. Touches outside a focused EditText hide the keyboard, and
 * two MediaPlayers for background music and click sounds are prepared lazily and released in
 * onDestroy.
 */
package com.jalmeria.shoes2.A25175Common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import java.io.IOException;

/**
 * Common base for screens. onCreate sets the shared layout and status bar, registers the activity
 * with ActivityStackManager, and builds the loading, share and tip dialogs. Screenshot listening runs only
 * while the activity is resumed.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate. startScreenshotListening and stopScreenshotListening do nothing while
     * it is null.
     */
    private ScreenshotHelper screenshotHelper;
    /**
     * True between a successful startListening and the matching stopListening, so repeated
     * onResume or onPause calls never register or unregister twice.
     */
    private boolean isCapturing;
    /**
     * Inflated once in initShareDialog and reused for every screenshot; onShot rebinds its preview
     * and buttons each time.
     */
    private View shareView;
    private Dialog shareDialog;
    private LoadingDialog loadingDialog;
    private View tipView;
    private Dialog tipDialog;
    private TextView tipText;
    private boolean destroyed = false;


    /**
     * Registers a callback that, for each screenshot path, loads the image into the share preview
     * and rebinds the three buttons to that path before showing the dialog. Does nothing when
     * already listening, or before onCreate has created the helper.
     */
    private void startScreenshotListening() {
        if (!isCapturing) {
            if (screenshotHelper != null) {
                screenshotHelper.setCallback(new ScreenshotHelper.ScreenshotCallback() {
                    @Override
                    public void onShot(String path) {
                        Log.d("msg", "BaseActivity -> onShot: 获得截图路径：" + path);
                        ImageView preview = shareView.findViewById(R.id.iv1);
                        Glide.with(BaseActivity.this).load(path).into(preview);
                        ImageView select = shareView.findViewById(R.id.share_select);
                        // Closes the share dialog without using the screenshot.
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
                                // Hands the screenshot file path to the suggestion screen under
                                // the extra key img.
                                Intent intent = new Intent(BaseActivity.this, AddSuggestActivity.class);
                                intent.putExtra("img", path);
                                startActivity(intent);
                            }
                        });
                        TextView wexin = shareView.findViewById(R.id.share_weixin);
                        wexin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Title and text are left null and the share type is SHARE_IMAGE,
                                // so only the screenshot file at path is sent.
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
                // The flag is set only after listening starts, so a null helper leaves it false
                // and a later onResume tries again.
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

    /**
     * A null token, which a view has when it is not attached to a window, is ignored. With
     * HIDE_NOT_ALWAYS the keyboard stays open if it was shown with SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public BaseActivity() {
    }

    /**
     * Creates the loading dialog only once; later calls keep the existing instance.
     */
    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
    }

    /**
     * Builds a centred, transparent, non-dimming dialog for showTip. Its image is hidden, so only
     * tipText is visible.
     */
    private void initTipDialog() {
        tipView = View.inflate(this, R.layout.tip_dialog_layout, null);
        tipDialog = new Dialog(this, R.style.trans);
        tipDialog.setContentView(tipView);
        ViewGroup.LayoutParams params = tipView.getLayoutParams();
        tipView.setLayoutParams(params);
        tipDialog.getWindow().setGravity(Gravity.CENTER);
        tipDialog.getWindow().setWindowAnimations(R.style.translate);
        tipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ImageView tipImage = tipView.findViewById(R.id.iv1);
        tipImage.setVisibility(View.GONE);
        tipText = tipView.findViewById(R.id.tip_text);
    }

    /**
     * Builds the screenshot share sheet: full display width, anchored to the bottom, with a
     * transparent background and no dimming of the activity behind it.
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
     * Returns true only when the view is an EditText and the touch lies outside its bounds, with
     * both measured in window coordinates. For null or any other view it returns false, so the
     * keyboard is left alone.
     */
    private boolean isOutsideEditText(View view, MotionEvent ev) {
        boolean ret = false;
        if (view != null && view instanceof EditText) {

            int[] leftTop = {0, 0};

            //获取输入框当前的location位置

            view.getLocationInWindow(leftTop);

            int left = leftTop[0];

            int top = leftTop[1];

            int bottom = top + view.getHeight();

            int right = left + view.getWidth();

            // Strict comparisons count the edges as outside. Example: for an EditText at (100,
            // 200) sized 300 by 80, a touch is inside only for 100 < x < 400 and 200 < y < 280.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {

                ret = false;

            } else {

                ret = true;

            }
        }

        return ret;

    }


    /**
     * Shows the loading dialog with the given text unless the activity is finishing. It relies on
     * onCreate having created the dialog.
     */
    public final void showLoading(String tip) {
        if (!isFinishing()) {
            loadingDialog.showWithMessage(tip);
        }
    }


    /**
     * Checked only on ACTION_DOWN and before normal dispatch. A tap outside the focused input
     * hides the keyboard, and the tap still reaches its target view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isOutsideEditText(v, ev)) {

                hideKeyboard(v.getWindowToken());

            }

        }

        return super.dispatchTouchEvent(ev);

    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Converts the default display's pixel width to density-independent pixels and truncates.
     * Example: 1080 px at density 2.625 gives 411.43, returned as 411.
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
     * The dialogs and the screenshot helper are all created here. The public show methods and the
     * listening in onResume therefore depend on onCreate having run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setDarkStatusBarText(this, true);

        // Registered so ActivityStackManager can finish it together with the other screens, as the
        // forced-offline receiver does.
        ActivityStackManager.getInstance().addActivity(this);
        initLoadingDialog();
        screenshotHelper = new ScreenshotHelper(this);
        initShareDialog();
        initTipDialog();
    }


    /**
     * Dismisses a visible loading or share dialog and releases both MediaPlayers. The players are
     * set to null so the play methods prepare fresh ones. The loading dialog reference is cleared
     * only when it was showing.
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
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
        if (clickPlayer != null) {
            clickPlayer.release();
            clickPlayer = null;
        }
        this.destroyed = false;
    }

    /**
     * Listening stops whenever the activity leaves the foreground, so screenshots taken elsewhere
     * do not open this activity's share dialog.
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
     * Sets whether the user can cancel the loading dialog. Ignored when the dialog does not exist.
     */
    public final void setLoadingCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    private MediaPlayer bgmPlayer;
    private MediaPlayer clickPlayer;
    private static final float DEFAULT_VOLUME = 1.0f;

    /**
     * Creates and prepares the background-music player from the bg1 raw resource without starting
     * it. If reading the resource fails, the player is set back to null so the next call tries
     * again.
     */
    public void prepareBgm() {
        if (bgmPlayer == null) {
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//调节音量用
            bgmPlayer = new MediaPlayer();//待播放
            bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgmPlayer.setOnCompletionListener(completionListener);//设置播放完成后的监听事件

            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.bg1);
            try {
                bgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor is closed once setDataSource has taken it. prepare runs
                // synchronously on the calling thread.
                afd.close();
                bgmPlayer.prepare();//准备播放音乐
            } catch (IOException e) {
                bgmPlayer = null;
            }
        }
    }

    public void prepareClick() {
        if (clickPlayer == null) {
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//调节音量用
            clickPlayer = new MediaPlayer();//待播放
            clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            clickPlayer.setOnCompletionListener(completionListener);//设置播放完成后的监听事件

            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.click);
            try {
                clickPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                clickPlayer.prepare();//准备播放音乐
                // The click sound is set to full volume on both channels.
                clickPlayer.setVolume(DEFAULT_VOLUME, DEFAULT_VOLUME);
            } catch (IOException e) {
                clickPlayer = null;
            }
        }
    }

    /**
     * Shared by both players. Rewinding to the start on completion lets the next start call replay
     * the sound from the beginning.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0);
        }
    };

    /**
     * When no player exists, this call only prepares one and plays nothing; sound starts from the
     * next call. After start, the volume is set to full on both channels.
     */
    public void playBgm() {
        if (bgmPlayer != null) {
            bgmPlayer.start();
            bgmPlayer.setVolume(DEFAULT_VOLUME, DEFAULT_VOLUME);
        } else {
            prepareBgm();
        }
    }

    /**
     * Follows the same rule as playBgm: the first call with no prepared player only prepares the
     * click sound, so that press is silent.
     */
    public void playClick() {
        if (clickPlayer != null) {
            clickPlayer.start();
            clickPlayer.setVolume(DEFAULT_VOLUME, DEFAULT_VOLUME);
        } else {
            prepareClick();
        }
    }

    /**
     * Shows the text in the tip dialog and closes it 500 ms later on the calling thread's looper,
     * unless the activity is finishing by then. It must be called after onCreate, on a thread that
     * has a Looper.
     */
    public void showTip(String content) {
        tipText.setText(content);
        tipDialog.show();
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    tipDialog.dismiss();
                }
            }
        }, 500);
    }
}
