// Stand-in for ShareSDK's Wechat platform (not on Maven Central): its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
