// Stand-in for ShareSDK's one-key share dialog: no dialog and no network; show() picks one platform,
// lets the customize callback fill the parameters and reports the share as completed. The look and
// sign-in settings have nothing to act on here.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    /** The platform the stand-in shares to. */
    static final String PLATFORM = "Wechat";
    private static final int ACTION_SHARE = 0;

    private String imageUrl;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDialogMode() {
    }

    public void setSilent(boolean silent) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** The listener is for taps in the platform list, which the stand-in does not show. */
    public void setOnShareButtonClickListener(PlatformListFakeActivity.OnShareButtonClickListener listener) {
    }

    public void show(Context context) {
        Platform platform = new Platform(PLATFORM);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setImageUrl(imageUrl);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        // Completion comes before show returns and without any user choice, and onError or
        // onCancel never occur; the library reports after the user picks a platform and the share
        // runs.
        if (callback != null) {
            callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
