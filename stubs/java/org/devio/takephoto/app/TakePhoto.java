// Stand-in for TakePhoto's TakePhoto interface (not on Maven Central): the ways to pick or take a photo.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {
    void onPickFromGallery();
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);
    void onPickMultiple(int limit);
    void onPickFromCapture(Uri outPutUri);
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);
    void setTakePhotoOptions(TakePhotoOptions options);
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);
        void takeFail(TResult result, String msg);
        void takeCancel();
    }
}
