/*
 * Full-screen pager that shows the image URLs from the "values" extra under the title from the
 * "title" extra. onCreate sets up the title bar and a vary view whose retry listener rebuilds the
 * pages. loadImageList then reads the list, and showImages inflates one zoomable page per URL,
 * loading each bitmap asynchronously through ImageLoadListener. Tapping a page or pressing back
 * closes the screen with the zoom exit animation, while the title bar's left tab closes it without
 * that animation.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.list.ViewPagerAdapter;
import com.zenvira.view.CirclePageIndicator;
import com.zenvira.view.TopTitleLayout;
import com.zenvira.view.ZoomImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PromotionImageShower extends BaseActivity {
    /**
     * Package-visible so that ShowerActionListener can check it before rebuilding the pages.
     */
    ArrayList<String> imageUrls;
    private TopTitleLayout titleLayout;
    private LinearLayout container;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private String title;

    @Override
    public void onBackPressed() {
        // Back finishes with the zoom_normal and zoom_exit transition, the same as tapping a page.
        this.finish();
        overridePendingTransition(R.anim.zoom_normal, R.anim.zoom_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_image_shower);
        if(getIntent() != null) {
            this.title = getIntent().getStringExtra("title");
        }

        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText(this.title);


        RelativeLayout lft = (RelativeLayout)titleLayout.findViewById(R.id.lefttab);
        lft.setOnClickListener(new ShowerCloseListener(this));

        container = (LinearLayout) findViewById(R.id.view);
        bindVaryView(container, new ShowerActionListener(this));

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.vp_indicator);

        loadImageList();
    }

    private void loadImageList() {
        // The list arrives as a serializable extra. An absent or empty list leaves the pager with
        // no adapter and no pages.
        imageUrls = (ArrayList<String>) getIntent().getExtras().getSerializable("values");
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        showImages();
    }

    /**
     * Each call builds new page views and a new adapter, so calling it again after an error
     * replaces the old pages.
     */
    final void showImages() {
        ArrayList<View> list = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view;
        ImageLoader loader = ImageLoader.getInstance();
        ZoomImageView zoomImageView;
        for (String imageUrl : imageUrls) {
            view = inflater.inflate(R.layout.zoomlayout, null);
            zoomImageView = (ZoomImageView) view.findViewById(R.id.zoom);
            // Loading is asynchronous. The listener fills this page's view when the bitmap
            // arrives, and any failure switches to the network error view.
            loader.loadImage(imageUrl, new ImageLoadListener(this, zoomImageView));
            view.setOnClickListener(new ShowerBackListener(this));
            list.add(view);
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, list);
        viewPager.setAdapter(viewPagerAdapter);
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);

        // A single page hides the indicator, and two or more show it.
        if (list.size() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
    }
}
