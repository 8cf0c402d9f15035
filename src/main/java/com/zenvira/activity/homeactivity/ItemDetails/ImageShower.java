/*
 * Full-screen image viewer. It reads a list of image URLs and a start position from the intent
 * extras. It inflates one page per URL, has the app's image loader fill each page, and shows them
 * in a ViewPager with a circle indicator. Taps on a page go to ImageShowerCloseListener. Back
 * finishes with a zoom transition.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvira.R;
import com.zenvira.activity.list.ViewPagerAdapter;
import com.zenvira.application.MkApplication;
import com.zenvira.view.CirclePageIndicator;

import java.util.ArrayList;

public class ImageShower extends Activity {
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;

    private void loadImages() {
        //这里加载ViewPager
        Bundle bundle = getIntent().getExtras();
        ArrayList<String> imgUrlList = (ArrayList<String>) bundle.getSerializable("values");
        // A missing or empty list returns before any adapter is set, leaving the pager blank.
        if(imgUrlList==null||imgUrlList.size()==0) return;
        // Bundle.getInt gives 0 when "position" is absent, so the first image is shown by default.
        int position=bundle.getInt("position");
        ArrayList<View> viewList = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String url : imgUrlList) {
            View v = inflater.inflate(R.layout.imageshower, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.mybigimage);
            MkApplication.getInstance().getImageLoader().displayImage(url,imageView, R.drawable.loading_fail_img);
            v.setOnClickListener(new ImageShowerCloseListener(this));
            viewList.add(v);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, viewList);
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setCurrentItem(position);
        // The indicator shows only when paging is possible. Example: 3 URLs give three pages with
        // the indicator visible, and 1 URL hides it.
        if (viewList.size() <= 1) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(R.anim.zoom_normal,
                R.anim.zoom_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomeactivity);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.vp_indicator);

        loadImages();
    }
}
