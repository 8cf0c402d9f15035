/*
 * Splash screen: it sets a translucent status bar, initialises device data, optionally loads a
 * start image into the welcome view, and after 2000 ms opens the home activity through
 * WelcomeStartRunnable. startHome finishes the splash, so back does not return to it.
 */
package com.zenvira.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.util.StartImageManager;
import com.zenvira.util2.StatusBarHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import logging.Logger;

public class WelcomeActivity extends BaseActivity {

    ImageView welcomeImage;
    final void  startHome() {
        Intent intent = new Intent(this,BaseHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTranslucentStatus(true, this);
        setContentView(R.layout.activity_welcome);

        MkApplication.getInstance().initDevice(this);

        welcomeImage =(ImageView)findViewById(R.id.welcomeimage);
        StartImageManager beginImageFunction=new StartImageManager();
        Logger.debug("beginImageFunction",""+beginImageFunction.isDestinationShown());
        // The image is loaded only when StartImageManager says a destination should be shown;
        // otherwise the layout's default image stays. WelcomeImageLoadListener applies the bitmap
        // when it arrives.
        if(beginImageFunction.isDestinationShown()){
            ImageLoader.getInstance().loadImage(beginImageFunction.getDestinationUrl(), new WelcomeImageLoadListener(this));
        }

        // The Handler is bound to the main looper here, so startHome runs on the UI thread after
        // the delay, even if the image has not loaded.
        new Handler().postDelayed(new WelcomeStartRunnable(this), 2000);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
