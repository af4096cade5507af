/* Stand-in for ShareSDK's OnekeyShare, a share service no registry here serves: its themes. */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
