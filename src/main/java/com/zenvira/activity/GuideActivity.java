/*
 * Runs the first-launch guide, or skips it when the stored "welcomeVersion" is at least the
 * current app version code. When skipped, onCreate forwards to WelcomeActivity and finishes.
 * Otherwise it builds a three-page ViewPager whose last page lets the user toggle topic rows. Each
 * toggle edits the static ChannelManager.selectedTopics list, which other code shares. Topics are
 * built from the parallel ChannelManager.topicIds and topicNames arrays by index. The go button
 * saves the channels, records the current version code so the guide is skipped on later launches,
 * and opens the home screen.
 */
package com.zenvira.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.list.ViewPagerAdapter;
import com.zenvira.application.MkApplication;
import com.zenvira.model.Topicmodel;
import com.zenvira.util.ChannelManager;
import com.zenvira.util2.AppUtils;
import com.zenvira.util2.StatusBarHelper;
import com.zenvira.view.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    /**
     * 引导页面
     */
    private ViewPager viewPager;
    /**
     * Built in initGuidePages; it holds the pager's pages in display order: two image pages, then
     * the topic page.
     */
    private ViewPagerAdapter mAdapter;
    private List<View> mGuides;
    private ImageView guideImageOne;
    private ImageView guideImageTwo;

    /**
     * Tappable rows and their icons on the third page; an icon's selected state mirrors whether
     * its topic is in ChannelManager.selectedTopics.
     */
    private RelativeLayout jinpingLayout, zhuangjibibeiLayout, xinpingLayout, zhuantiLayout, paihangbangLayout, remenLayout, xiazaiyouliLayout;
    private ImageView jinpingImage, zhuangjibibeiImage, xinpingImage, zhuantiImage, paihangbangImage, remenImage, xiazaiyouliImage;
    private Button goButton;
    private CirclePageIndicator pageIndicator;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing WelcomeActivity in the task.
     * finish() removes the guide so Back cannot return to it.
     */
    private void openWelcome() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * initThirdPage runs before the views are added and the adapter is set, so every topic-row
     * field is bound before any page can be shown.
     */
    private void initGuidePages() {
        mGuides = new ArrayList<View>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        View guideView1 = mInflater.inflate(R.layout.guideimagelayout, null);
        guideImageOne = (ImageView) guideView1.findViewById(R.id.welcomeimage);
        guideImageOne.setBackgroundResource(R.drawable.guide1);

        View guideView2 = mInflater.inflate(R.layout.guideimagelayout, null);
        guideImageTwo = (ImageView) guideView2.findViewById(R.id.welcomeimage);
        guideImageTwo.setBackgroundResource(R.drawable.guide2);

        View thirdView = mInflater.inflate(R.layout.thirdwelcomelayout, null);
        initThirdPage(thirdView);

        mGuides.add(guideView1);
        mGuides.add(guideView2);
        mGuides.add(thirdView);

        mAdapter = new ViewPagerAdapter(this, mGuides);
        viewPager.setAdapter(mAdapter);

        // Attached after setAdapter so the indicator is given a pager that already holds its three
        // pages.
        pageIndicator.setViewPager(viewPager);

    }

    /**
     * Pre-selects every topic: for each index i it pairs topicIds[i] with topicNames[i], so
     * topicNames must be at least as long as topicIds. It adds the pair only if no entry with that
     * id is already listed. For example, if the id at index 1 is already present, only the other
     * ids are appended, so repeated calls create no duplicates.
     */
    private void initTopics() {
        for (int i = 0; i < ChannelManager.topicIds.length; i++) {
            Topicmodel topicmodel = new Topicmodel();
            topicmodel.setTopid(ChannelManager.topicIds[i]);
            topicmodel.setTopname(ChannelManager.topicNames[i]);
            if (!isTopicSelected(topicmodel)) {
                ChannelManager.selectedTopics.add(topicmodel);
            }
        }
        // Sets all seven icons to selected so the UI matches the fully populated list.
        jinpingImage.setSelected(true);
        zhuangjibibeiImage.setSelected(true);
        xinpingImage.setSelected(true);
        zhuantiImage.setSelected(true);
        paihangbangImage.setSelected(true);
        remenImage.setSelected(true);
        xiazaiyouliImage.setSelected(true);
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts home as the root of a fresh task and clears this
     * activity with it. That is why no finish() call follows.
     */
    private void openHome() {
        Intent intent = new Intent(this, BaseHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Binds the third page's rows and registers this activity as their click listener. It ends
     * with initTopics, which needs every image field set, so the lookups must stay above that
     * call.
     */
    protected void initThirdPage(View view) {
        jinpingLayout = (RelativeLayout) view.findViewById(R.id.jinping);
        jinpingImage = (ImageView) view.findViewById(R.id.jinpingimage);

        zhuangjibibeiLayout = (RelativeLayout) view.findViewById(R.id.zhuangjibibei);
        zhuangjibibeiImage = (ImageView) view.findViewById(R.id.zhuangjibibeiimage);
        zhuangjibibeiImage.setSelected(true);
        zhuangjibibeiLayout.setOnClickListener(this);

        xinpingLayout = (RelativeLayout) view.findViewById(R.id.xinping);
        xinpingImage = (ImageView) view.findViewById(R.id.xinpingimage);
        xinpingLayout.setOnClickListener(this);

        zhuantiLayout = (RelativeLayout) view.findViewById(R.id.zhuanti);
        zhuantiImage = (ImageView) view.findViewById(R.id.zhuantiimage);
        zhuantiLayout.setOnClickListener(this);

        paihangbangLayout = (RelativeLayout) view.findViewById(R.id.paihangbang);
        paihangbangImage = (ImageView) view.findViewById(R.id.paihangbangimage);
        paihangbangLayout.setOnClickListener(this);

        remenLayout = (RelativeLayout) view.findViewById(R.id.remen);
        remenImage = (ImageView) view.findViewById(R.id.remenimage);
        remenLayout.setOnClickListener(this);

        xiazaiyouliLayout = (RelativeLayout) view.findViewById(R.id.xiazaiyouli);
        xiazaiyouliImage = (ImageView) view.findViewById(R.id.xiazaiyouliimage);

        // Tapping go persists the selection and leaves the guide; see the R.id.go case in onClick.
        goButton = (Button) view.findViewById(R.id.go);
        goButton.setOnClickListener(this);
        initTopics();
    }

    /**
     * Linear scan that matches on topid via equals only, ignoring the name. A fresh Topicmodel
     * built from the same index therefore matches the stored entry.
     */
    protected boolean isTopicSelected(Topicmodel topicmodel) {
        boolean isSelected = false;
        for (Topicmodel selectedTopic : ChannelManager.selectedTopics) {
            if (selectedTopic.getTopid().equals(topicmodel.getTopid())) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Copies the list first and removes matches from the copy while iterating the original.
     * Removing from the list under iteration would throw ConcurrentModificationException. Every
     * entry with the id is dropped, including duplicates. The static field is then replaced by the
     * new list, so anyone holding the old list reference keeps the old contents.
     */
    protected void removeTopic(Topicmodel topicmodel) {
        ArrayList<Topicmodel> topics = new ArrayList<Topicmodel>();
        for (Topicmodel selectedTopic : ChannelManager.selectedTopics) {
            topics.add(selectedTopic);
        }
        for (Topicmodel selectedTopic : ChannelManager.selectedTopics) {
            if (selectedTopic.getTopid().equals(topicmodel.getTopid())) {
                topics.remove(selectedTopic);
            }
        }
        ChannelManager.selectedTopics = topics;
    }

    /**
     * Each row case builds a Topicmodel from a fixed index (zhuangjibibei 1, xinping 2, zhuanti 3,
     * paihangbang 4, remen 5, xiazaiyouli 6). A selected icon is cleared and the topic removed;
     * otherwise the icon is set and the topic added. No case uses index 0, so that topic stays as
     * initTopics left it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhuangjibibei:
                Topicmodel zhuangjiTopicmodel = new Topicmodel();
                zhuangjiTopicmodel.setTopid(ChannelManager.topicIds[1]);
                zhuangjiTopicmodel.setTopname(ChannelManager.topicNames[1]);
                if (zhuangjibibeiImage.isSelected()) {
                    zhuangjibibeiImage.setSelected(false);
                    removeTopic(zhuangjiTopicmodel);
                } else {
                    zhuangjibibeiImage.setSelected(true);
                    // Guards against a duplicate if the icon state and the list have drifted
                    // apart.
                    if (!isTopicSelected(zhuangjiTopicmodel)) {
                        ChannelManager.selectedTopics.add(zhuangjiTopicmodel);
                    }
                }
                break;

            case R.id.xinping:
                Topicmodel xinpingTopicmodel = new Topicmodel();
                xinpingTopicmodel.setTopid(ChannelManager.topicIds[2]);
                xinpingTopicmodel.setTopname(ChannelManager.topicNames[2]);
                if (xinpingImage.isSelected()) {
                    xinpingImage.setSelected(false);
                    removeTopic(xinpingTopicmodel);
                } else {
                    xinpingImage.setSelected(true);
                    if (!isTopicSelected(xinpingTopicmodel)) {
                        ChannelManager.selectedTopics.add(xinpingTopicmodel);
                    }
                }
                break;
            case R.id.xiazaiyouli:
                Topicmodel xiazaiTopicmodel = new Topicmodel();
                xiazaiTopicmodel.setTopid(ChannelManager.topicIds[6]);
                xiazaiTopicmodel.setTopname(ChannelManager.topicNames[6]);
                if (remenImage.isSelected()) {
                    xiazaiyouliImage.setSelected(false);
                    removeTopic(xiazaiTopicmodel);
                } else {
                    xiazaiyouliImage.setSelected(true);
                    if (!isTopicSelected(xiazaiTopicmodel)) {
                        ChannelManager.selectedTopics.add(xiazaiTopicmodel);
                    }
                }
                break;
            case R.id.zhuanti:
                Topicmodel zhuantiTopicmodel = new Topicmodel();
                zhuantiTopicmodel.setTopid(ChannelManager.topicIds[3]);
                zhuantiTopicmodel.setTopname(ChannelManager.topicNames[3]);
                if (zhuantiImage.isSelected()) {
                    zhuantiImage.setSelected(false);
                    removeTopic(zhuantiTopicmodel);
                } else {
                    zhuantiImage.setSelected(true);
                    if (!isTopicSelected(zhuantiTopicmodel)) {
                        ChannelManager.selectedTopics.add(zhuantiTopicmodel);
                    }
                }
                break;
            case R.id.paihangbang:
                Topicmodel paihangbangTopicmodel = new Topicmodel();
                paihangbangTopicmodel.setTopid(ChannelManager.topicIds[4]);
                paihangbangTopicmodel.setTopname(ChannelManager.topicNames[4]);
                if (paihangbangImage.isSelected()) {
                    paihangbangImage.setSelected(false);
                    removeTopic(paihangbangTopicmodel);
                } else {
                    paihangbangImage.setSelected(true);
                    if (!isTopicSelected(paihangbangTopicmodel)) {
                        ChannelManager.selectedTopics.add(paihangbangTopicmodel);
                    }
                }
                break;
            case R.id.remen:
                Topicmodel remenTopicmodel = new Topicmodel();
                remenTopicmodel.setTopid(ChannelManager.topicIds[5]);
                remenTopicmodel.setTopname(ChannelManager.topicNames[5]);
                if (remenImage.isSelected()) {
                    remenImage.setSelected(false);
                    removeTopic(remenTopicmodel);
                } else {
                    remenImage.setSelected(true);
                    if (!isTopicSelected(remenTopicmodel)) {
                        ChannelManager.selectedTopics.add(remenTopicmodel);
                    }
                }
                break;
            // Saves the channels, then stores the current version code. On the next launch,
            // onCreate reads it back; for example, stored 12 against code 12 passes the >= test
            // and skips the guide. The commit must follow putInt for the value to persist.
            case R.id.go:
                ChannelManager.saveChannels();
                MkApplication.getInstance().getPreferences().putInt("welcomeVersion", AppUtils.getVersionCode(this));
                MkApplication.getInstance().getPreferences().commit();
                openHome();
                break;
        }
    }

    /**
     * Layout is set before any findViewById, and initDevice runs before preferences are read.
     * Example: stored 11 with current code 12 fails the >= test, so the guide is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomeactivity);

        MkApplication.getInstance().initDevice(this);
        int currentVersion = MkApplication.getInstance().getPreferences().getInt("welcomeVersion");
        if (currentVersion >= AppUtils.getVersionCode(this)) {
            // This branch never touches viewPager or pageIndicator, so they stay null on this
            // path.
            openWelcome();
        } else {

            viewPager = (ViewPager) findViewById(R.id.view_pager);
            pageIndicator = (CirclePageIndicator) findViewById(R.id.vp_indicator);
            initGuidePages();
            // The translucent status bar is applied only when the guide is shown.
            StatusBarHelper.setTranslucentStatus(true, this);
        }
    }

    /**
     * Analytics session pause; it must stay paired with the onResume call below.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }
}
