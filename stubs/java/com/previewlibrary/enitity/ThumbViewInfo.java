// Stand-in for ImagePreview's ThumbViewInfo (ZoomPreviewPicture is not on Maven Central): one image URL to
// preview and the screen bounds of its thumbnail.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ThumbViewInfo implements Parcelable {
    private final String url;
    private Rect mBounds;

    public ThumbViewInfo(String url) { this.url = url; }

    public String getUrl() { return url; }
    public Rect getBounds() { return mBounds; }
    public void setBounds(Rect bounds) { mBounds = bounds; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }

    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            ThumbViewInfo info = new ThumbViewInfo(in.readString());
            info.mBounds = in.readParcelable(Rect.class.getClassLoader());
            return info;
        }

        @Override
        public ThumbViewInfo[] newArray(int size) { return new ThumbViewInfo[size]; }
    };
}
