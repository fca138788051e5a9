// Stand-in for ImagePreview's GPreviewBuilder (not on Maven Central): puts the images and options into an
// Intent and starts the preview activity.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {
    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_TYPE = "type";

    public enum IndicatorType { Dot, Number }

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) { this.activity = activity; }

    public static GPreviewBuilder from(Activity activity) { return new GPreviewBuilder(activity); }

    public static GPreviewBuilder from(Fragment fragment) { return new GPreviewBuilder(fragment.getActivity()); }

    /** The activity that shows the images: GPreviewActivity or a subclass. */
    public GPreviewBuilder to(Class<?> className) {
        intent.setClass(activity, className);
        return this;
    }

    public GPreviewBuilder setData(List<? extends ThumbViewInfo> imgUrls) {
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, new ArrayList<ThumbViewInfo>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    /** When set, a tap on the image closes the preview. */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra(KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    public void start() {
        if (intent.getComponent() == null) intent.setClass(activity, GPreviewActivity.class);
        activity.startActivity(intent);
    }
}
