// Stand-in for ShareSDK's one-key share dialog: its look.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
