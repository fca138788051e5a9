// Stand-in for TakePhoto's TakePhotoActivity (not on Maven Central): hands picking to TakePhotoImpl and its
// results to takeSuccess/takeFail/takeCancel. Like the app's own copy of this class it also has the loading,
// message and beep helpers its screens call.
package org.devio.takephoto.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.devio.takephoto.model.TResult;

public class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {
    private static final String TAG = "TakePhotoActivity";
    private TakePhoto takePhoto;
    private ProgressDialog loadingDialog;
    private ToneGenerator toneGenerator;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) takePhoto = new TakePhotoImpl(this, this);
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) { Log.i(TAG, "takeSuccess: " + result.getImages().size() + " image(s)"); }

    @Override
    public void takeFail(TResult result, String msg) { Log.i(TAG, "takeFail: " + msg); }

    @Override
    public void takeCancel() { Log.i(TAG, "takeCancel"); }

    /** Shows a modal progress dialog with the given text. */
    public void showLoading(String msg) {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void showSuccessMessage(String msg) { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show(); }

    /** Short beep after a successful scan or save. */
    public void notifySuccess() { beep(ToneGenerator.TONE_PROP_BEEP); }

    /** Error tone after a failed scan or save. */
    public void notifyFailure() { beep(ToneGenerator.TONE_PROP_NACK); }

    private void beep(int tone) {
        if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        toneGenerator.startTone(tone, 150);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (toneGenerator != null) toneGenerator.release();
        super.onDestroy();
    }
}
