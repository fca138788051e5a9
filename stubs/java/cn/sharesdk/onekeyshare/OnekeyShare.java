// Stand-in for ShareSDK's OnekeyShare (not on Maven Central): show() shares the collected values on the chosen
// platform (a recording stand-in, see Platform).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;

    public void setTitle(String title) { params.setTitle(title); }
    public void setTitleUrl(String titleUrl) { params.setTitleUrl(titleUrl); }
    public void setText(String text) { params.setText(text); }
    public void setImageUrl(String imageUrl) { params.setImageUrl(imageUrl); }
    public void setImagePath(String imagePath) { params.setImagePath(imagePath); }
    public void setUrl(String url) { params.setUrl(url); }
    public void setPlatform(String platform) { this.platform = platform; }

    public void show(Context context) {
        params.setShareType(Platform.SHARE_WEBPAGE);
        ShareSDK.getPlatform(platform).share(params);
    }
}
