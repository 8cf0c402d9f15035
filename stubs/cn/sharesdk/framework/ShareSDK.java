// Stand-in for ShareSDK (social sharing): no platform is contacted; initSDK has nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
