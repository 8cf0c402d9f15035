/*
 * Hosts the recommend home screen: a header with search, capture and hold-to-talk voice search, a
 * download banner, and a ViewPager of topic tabs built from ChannelManager's selected channels.
 * Small listener classes read this fragment's package-visible fields. The topic picker is started
 * with request code 1, and an OK result for that code rebuilds the tabs. EventBus events are
 * handled only between onResume and onPause, and each MsgDownloadChange refreshes the banner. A
 * caller can use selectTopic to pick a tab, which is shown shortly after the next resume.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.speech.VoiceRecognitionService;
import com.zenvira.R;
import com.zenvira.activity.homeactivity.helper.DownloadEntry;
import com.zenvira.activity.homeactivity.softwarefragment.BaseSoftwareFragment;
import com.zenvira.model.MsgDownloadChange;
import com.zenvira.util.ChannelManager;
import com.zenvira.util.EventLogger;
import com.zenvira.util.SkinColorLoader;
import com.zenvira.util.VoiceRecognizer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import de.greenrobot.event.EventBus;

public class RecommendFragment extends BaseSoftwareFragment {
    private DownloadEntry bannerView;
    ViewPager viewPager;
    SmartTabLayout tabLayout;
    private ImageView addTopicButton;
    /**
     * Tab to jump to on the next resume; 0 means no jump, and SelectTabRunnable resets it to 0
     * after use.
     */
    int selectedIndex;
    /**
     * Created in onCreateView, stopped in onPause and destroyed in onDestroyView; the touch and
     * toggle listeners also use it directly.
     */
    SpeechRecognizer speechRecognizer;
    VoiceRecognizer voiceView;

    private void bindViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        addTopicButton = (ImageView) view.findViewById(R.id.addtopic);
        // setupTabs needs the three views found above, so it runs after them.
        setupTabs();
    }

    private void setupTabs() {
        // selectedNames and topicClasses are read at the same index, so topicClasses needs at
        // least as many entries as selectedNames.
        ChannelManager.initChannelLists();
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        for (int i = 0; i < ChannelManager.selectedNames.size(); i++) {
            pages.add(FragmentPagerItem.of(ChannelManager.selectedNames.get(i), ChannelManager.topicClasses.get(i)));
        }

        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // Keeps up to 6 pages on each side alive, so switching between nearby tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(6);

        tabLayout.setSelectedIndicatorColors(SkinColorLoader.getSkinColor("main_green"));
        tabLayout.setDefaultTabTextColor(getResources().getColorStateList(R.color.color_black2green_sel));
        tabLayout.setCustomTabView(R.layout.subtitle_recommend, R.id.tv_subtitle);
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnPageChangeListener(new TopicPageChangeListener(this));

        addTopicButton.setOnClickListener(new TopicSelectClickListener(this));
    }

    private void refreshBanner() {
        bannerView.refresh(getContext());
    }

    private void initBanner(View baseRecommend){
        bannerView = new DownloadEntry(getActivity(), baseRecommend);
        refreshBanner();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the request that TopicSelectClickListener starts; any other result leaves
        // the tabs unchanged.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            setupTabs();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventLogger.logTagEvent("1000");
        View recommendView = inflater.inflate(R.layout.baserecommendfragmentlayout,null);
        LinearLayout fragLinear_search = (LinearLayout)recommendView.findViewById(R.id.ll_search);
        LinearLayout topLine = (LinearLayout) recommendView.findViewById(R.id.top_linear);
        topLine.setBackgroundColor(SkinColorLoader.getSkinColor("main_green"));
        //添加点击搜索框跳转搜索界面的语句
        TextView searchTextClick = (TextView) recommendView.findViewById(R.id.search_edit);
        searchTextClick.setOnClickListener(new SearchClickListener(this));

        ImageView mCode = (ImageView) recommendView.findViewById(R.id.code_img);
        mCode.setOnClickListener(new CaptureClickListener(this));
        //语音识别
        voiceView = new VoiceRecognizer(getActivity(),recommendView);

        // Bound to the voice recognition service component rather than the system default
        // recognizer, with voiceView receiving the callbacks.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(
                getActivity(), new ComponentName(getActivity(), VoiceRecognitionService.class));
        speechRecognizer.setRecognitionListener(voiceView);

        RelativeLayout layout = (RelativeLayout) recommendView.findViewById(R.id.voice_layout);
        layout.setOnClickListener(new VoiceToggleListener(this));
        voiceView.getSpeechButton().setText("长按开始");
        voiceView.getSpeechButton().setOnTouchListener(new VoiceTouchListener(this));
        initBanner(recommendView);
        bindViews(recommendView);
        initBaseViews(recommendView);
        return recommendView;
    }

    public void onEventMainThread(MsgDownloadChange msg){
        refreshBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so banner events are handled only while the
        // fragment is resumed.
        EventBus.getDefault().unregister(this);
        //关闭语音识别
        speechRecognizer.stopListening();
        voiceView.getVoiceView().setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // scrollToSelectedTab posts the tab jump 500 ms later on a new Handler.
        scrollToSelectedTab();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        speechRecognizer.destroy();
        super.onDestroyView();
    }

    private void scrollToSelectedTab(){
        if(selectedIndex != 0){
            new Handler().postDelayed(new SelectTabRunnable(this), 500);
        }
    }

    public void selectTopic(String topic){
        int pos = 0;
        // With duplicate names the last match wins. With no match the index stays 0, which means
        // no jump. The result is used as a tab position, so selectedTopics must line up with the
        // tab order.
        for(int i = 0; i < ChannelManager.selectedTopics.size(); i++){
            if(ChannelManager.selectedTopics.get(i).getTopname().equals(topic)){
                pos = i;
            }
        }
        selectedIndex = pos;

    }

}
