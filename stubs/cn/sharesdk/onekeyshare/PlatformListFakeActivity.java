// Stand-in for ShareSDK's one-key share dialog: the platform list; only its button listener type is used.
package cn.sharesdk.onekeyshare;

import android.view.View;

import java.util.List;

public class PlatformListFakeActivity {
    public interface OnShareButtonClickListener {
        void onClick(View view, List<Object> checkedPlatforms);
    }
}
