// Stand-in for ShareSDK's Platform (ShareSDK is not on Maven Central): a share target. Sharing is a plain
// stand-in: the platform records what it was asked to share.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.List;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final List<ShareParams> shared = new ArrayList<>();

    public Platform(String name) { this.name = name; }

    public String getName() { return name; }

    public void share(ShareParams params) { shared.add(params); }

    /** Everything this platform was asked to share, oldest first. */
    public List<ShareParams> getSharedParams() { return shared; }

    public static class ShareParams {
        private String title, text, imagePath, imageUrl, titleUrl, url;
        private int shareType;

        public void setTitle(String title) { this.title = title; }
        public String getTitle() { return title; }
        public void setText(String text) { this.text = text; }
        public String getText() { return text; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public String getImagePath() { return imagePath; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getImageUrl() { return imageUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public String getTitleUrl() { return titleUrl; }
        public void setUrl(String url) { this.url = url; }
        public String getUrl() { return url; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public int getShareType() { return shareType; }
    }
}
