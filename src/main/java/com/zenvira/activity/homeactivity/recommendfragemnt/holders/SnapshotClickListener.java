/*
 * Opens ImageShower for the snapshot tapped in a SearchFirstHolder row. It passes the whole
 * snapshot list as "values" and the tapped index as "position", with a scale-up transition that
 * starts at the tapped image's coordinates.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.ImageView;

import com.zenvira.activity.callback.ImageLoadListener;
import com.zenvira.activity.homeactivity.ItemDetails.ImageShower;

import java.util.ArrayList;

class SnapshotClickListener implements ImageLoadListener {
    final SearchFirstHolder holder;
    final ArrayList snapshots;
    SnapshotClickListener(SearchFirstHolder searchFirstHolder, ArrayList snapshot) {
        holder = searchFirstHolder;
        snapshots = snapshot;
    }

    @Override
    public void loadImage(ImageView view, int position) {
        Intent intent = new Intent();
        view.setDrawingCacheEnabled(true);
        intent.setClass(holder.container.getContext(), ImageShower.class);
        intent.putExtra("values", snapshots);
        intent.putExtra("position", position);
        // A start width and height of zero make the new screen grow from a point at the view's x
        // and y.
        ActivityOptionsCompat options= ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(),
                (int) view.getY(),0,0);
        // The holder's container context is cast to Activity, so the row must be shown inside an
        // Activity or the cast throws.
        ActivityCompat.startActivity((Activity) holder.container.getContext(), intent, options.toBundle());
    }
}
