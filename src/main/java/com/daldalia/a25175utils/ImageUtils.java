package com.daldalia.a25175utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a bitmap as Shoes/app.jpg on external storage (the file AboutActivity shares). */
public class ImageUtils {

    /** @return the saved file, or null when it could not be written */
    public static File saveImage(Context context, Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "Shoes");
        if (!appDir.exists() && !appDir.mkdirs()) {
            return null;
        }
        File file = new File(appDir, "app.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
