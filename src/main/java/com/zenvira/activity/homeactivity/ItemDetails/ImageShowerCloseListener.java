/*
 * Closes the image viewer on click and plays the zoom exit animation.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.view.View;

import com.zenvira.R;

class ImageShowerCloseListener implements View.OnClickListener {
    final ImageShower shower;

    ImageShowerCloseListener(ImageShower shower) {
        this.shower = shower;
    }

    @Override
    public void onClick(View view) {
        shower.finish();
        // Called right after finish so that the zoom animations replace the default exit
        // transition.
        shower.overridePendingTransition(R.anim.zoom_normal, R.anim.zoom_exit);
    }
}
