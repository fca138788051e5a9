// Stand-in for TakePhoto's TakePhotoImpl (not on Maven Central): asks the system gallery or camera for a
// picture, turns the answer into files (a picked picture is copied to the given output file, in place of a
// crop), shrinks them to the configured size and reports them to the listener.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each pick method records the output file and limit, then starts a system activity under one of
 * three request codes; onActivityResult turns the answer into files, compresses each, and reports
 * once to the listener.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int RC_PICK_FROM_GALLERY = 1901;
    public static final int RC_PICK_MULTIPLE = 1902;
    public static final int RC_PICK_FROM_CAPTURE = 1903;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int limit = 1;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() { onPickFromGalleryWithCrop(null, null); }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        limit = 1;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickMultiple(int limit) {
        this.outPutUri = null;
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, RC_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri),
                RC_PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) { onPickFromCapture(outPutUri); }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) { compressConfig = config; }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) { takePhotoOptions = options; }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_MULTIPLE && requestCode != RC_PICK_FROM_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == RC_PICK_FROM_CAPTURE) {
                images.add(TImage.of(outPutUri.getPath()));
            } else {
                if (data == null) throw new IOException("no picture was picked");
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
                if (uris.isEmpty()) throw new IOException("no picture was picked");
                for (int i = 0; i < uris.size() && i < limit; i++) images.add(TImage.of(toFile(uris.get(i), i)));
            }
            for (TImage image : images) compress(image);
        } catch (IOException e) {
            listener.takeFail(TResult.of(images), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(images));
    }

    /** Path of the picked picture: a file picked as is, else a copy (in the output file when one was given). */
    private String toFile(Uri uri, int index) throws IOException {
        if (outPutUri == null && "file".equals(uri.getScheme())) return uri.getPath();
        File target = outPutUri != null ? new File(outPutUri.getPath())
                : new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return target.getPath();
    }

    /** Writes a JPEG copy no larger than the configured size (lowering the quality step by step), if that is smaller. */
    private void compress(TImage image) throws IOException {
        if (compressConfig == null) return;
        File original = new File(image.getOriginalPath());
        String path = original.getPath();
        if (original.length() > compressConfig.getMaxSize()) {
            Bitmap bitmap = BitmapFactory.decodeFile(original.getPath());
            if (bitmap == null) throw new IOException("cannot read " + original);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            do {
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                quality -= 10;
            } while (bytes.size() > compressConfig.getMaxSize() && quality > 0);
            if (bytes.size() < original.length()) {
                File target = new File(activity.getCacheDir(), "compress_" + original.getName());
                try (OutputStream out = new FileOutputStream(target)) {
                    bytes.writeTo(out);
                }
                path = target.getPath();
            }
        }
        image.setCompressPath(path);
        image.setCompressed(true);
    }
}
