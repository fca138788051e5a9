/*
 * Builds directory paths for video and media files on external storage, creating the directories
 * when missing, and provides a helper that deletes a file tree. getSvideoDir returns "" when its
 * directory could not be made. getMediaDir returns its path, ending in a separator, whether or not
 * creation succeeded.
 */
package com.jalmeria.shoes2.A25175Utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * @ClassName: StorageUtils
 * @Description: SD卡目录常量类
 */
public class StorageUtils {

    /**
     * @Description: 目录
     */
    public static class StorageDirs {
        private static final String TAG = "SDCardConstants";

        /** 转码视频的后缀 */
        public static final String TRANSCODE_SUFFIX = ".mp4_transcode";
        /** 剪切视频的后缀 */
        public static final String CROP_SUFFIX = "-crop.mp4";
        /** 拼接视频的后缀 */
        public static final String COMPOSE_SUFFIX = "-compose.mp4";

        /**
         * Deletes children before the directory, because File.delete removes only empty
         * directories. The children's results are ignored, so the return value reports only the
         * top-level delete. A missing file counts as success, and a directory whose listing is
         * null is left in place while true is returned.
         */
        private static boolean deleteRecursively(File file) {
            if (file == null || !file.exists())
                return true;

            if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files == null) {
                    return true;
                }

                for (File f : files) {
                    deleteRecursively(f);
                }
            }

            return file.delete();
        }


        /**
         * 获取Svideo的目录
         */
        public static String getSvideoDir(Context context) {
            File file = new File(context.getExternalCacheDir(), "svideo");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.exists() ? file.getPath() : "";
        }


        /**
         * 获取媒体保存目录
         */
        public static String getMediaDir(Context context) {
            String mediaDir;
            // From Android 10 onward the path is under the app's own external files directory;
            // older versions use the shared DCIM/Camera folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaDir = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
            } else {
                mediaDir = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
            }

            File file = new File(mediaDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            return mediaDir;
        }

    }

}
