// Stand-in for ShareSDK's WeChat classes: the app-extension payload of a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
