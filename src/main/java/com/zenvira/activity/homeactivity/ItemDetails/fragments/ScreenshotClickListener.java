/*
 * Opens the full-screen ImageShower when the image adapter calls loadImage for a screenshot. It
 * passes the whole snapshot list and the tapped index so the viewer can start at that image.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.ImageView;

import com.zenvira.activity.callback.ImageLoadListener;
import com.zenvira.activity.homeactivity.ItemDetails.ImageShower;

import java.util.ArrayList;

class ScreenshotClickListener implements ImageLoadListener {
	final DetailsFragment fragment;
	final ArrayList snapshots;

	ScreenshotClickListener(DetailsFragment fragment, ArrayList data) {
		this.fragment = fragment;
		this.snapshots = data;
	}

	@Override
	public void loadImage(ImageView view, int position) {
		Intent i = new Intent();
		view.setDrawingCacheEnabled(true);
		i.setClass(fragment.getActivity(),
				ImageShower.class);
		i.putExtra("values", snapshots);
		i.putExtra("position", position);
		// The start rectangle has zero width and height, so the new activity grows out of a single
		// point at the given offset.
		ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), 0, 0);
		ActivityCompat.startActivity(fragment.getActivity(), i, options.toBundle());
	}
}
