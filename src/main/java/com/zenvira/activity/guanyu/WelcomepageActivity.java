/*
 * Shows a two-page guide in a ViewPager. Each page inflates the same layout with a different
 * background image, and a tap on either page finishes the activity. onCreate must find the pager
 * before initPages runs, because initPages sets the pager's adapter.
 */
package com.zenvira.activity.guanyu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvira.R;
import com.zenvira.activity.list.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomepageActivity extends AppCompatActivity {

    private ViewPagerAdapter pageAdapter;
    private ViewPager viewPager;
    private List<View> pageViews;


    private ImageView welcomeImage1;
    private ImageView welcomeImage2;

    private void initPages() {
        pageViews = new ArrayList<View>();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view1 = layoutInflater.inflate(R.layout.guideimagelayout, null);
        welcomeImage1 = (ImageView) view1.findViewById(R.id.welcomeimage);
        welcomeImage1.setBackgroundResource(R.drawable.guide1);


        View view2 = layoutInflater.inflate(R.layout.guideimagelayout, null);
        welcomeImage2 = (ImageView) view2.findViewById(R.id.welcomeimage);
        welcomeImage2.setBackgroundResource(R.drawable.guide2);

        // The adapter receives the pages in list order, so page 0 shows guide1 and page 1 shows
        // guide2.
        pageViews.add(view1);
        pageViews.add(view2);


        pageAdapter = new ViewPagerAdapter(this, pageViews);
        viewPager.setAdapter(pageAdapter);

        // Both listeners only finish the activity, so a tap on either page closes the guide.
        view1.setOnClickListener(new WelcomeBackListener(this));
        view2.setOnClickListener(new WelcomeCloseListener(this));

        viewPager.setCurrentItem(0);
        welcomeImage1.setFocusable(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomeactivity);
        // The pager must be assigned before initPages, which calls setAdapter on it.
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        initPages();
    }


}
