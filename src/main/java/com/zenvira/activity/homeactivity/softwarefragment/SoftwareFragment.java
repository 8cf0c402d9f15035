/*
 * Top-level software page with a search bar, a code-scan icon, a download centre entry and a voice
 * search panel above a three-tab pager. onCreateView inflates the layout and calls initViews,
 * which wires the top-bar listeners and creates the speech recognizer with a VoiceRecognizer as
 * its listener. initViews then builds the pager. The download entry is built last and refreshed on
 * every MsgDownloadChange posted while the page is resumed. speechRecognizer and voiceRecognizer
 * are package-private so that VoiceToggleClickListener and VoiceTouchListener can drive them, and
 * onDestroyView destroys the recognizer.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.ComponentName;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.speech.VoiceRecognitionService;
import com.zenvira.R;
import com.zenvira.activity.homeactivity.helper.DownloadEntry;
import com.zenvira.model.MsgDownloadChange;
import com.zenvira.util.SkinColorLoader;
import com.zenvira.util.VoiceRecognizer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

public class SoftwareFragment extends BaseSoftwareFragment {
    /**
     * Parallel arrays in which index i pairs titles[i] with fragmentClasses[i], so both need the
     * same length and order.
     */
    private Class<?>[] fragmentClasses = new Class<?>[]{SoftwareListFragment.class, SoftwareClassicFragment.class, EssentialsListFragment.class};
    private String[] titles = new String[]{"榜单", "分类", "必备"};
    SpeechRecognizer speechRecognizer;
    VoiceRecognizer voiceRecognizer;
    /**
     * Null until initDownloadEntry runs in onCreateView; events reach refreshDownloadEntry only
     * after onResume registers.
     */
    private DownloadEntry downloadEntry;


    private void refreshDownloadEntry() {
        downloadEntry.refresh(getContext());
    }

    private void initViewPager(View view) {
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        for (int i = 0; i < titles.length; i++) {
            // The cast is unchecked, so every entry in fragmentClasses must be a Fragment
            // subclass.
            pages.add(FragmentPagerItem.of(titles[i], (Class<? extends Fragment>) fragmentClasses[i]));
        }
        // The child fragment manager nests the tab fragments under this fragment's lifecycle.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        SmartTabLayout viewPagerTab = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        // The indicator takes the same skin color as the top bar set in initViews.
        viewPagerTab.setSelectedIndicatorColors(SkinColorLoader.getSkinColor("main_green"));
        viewPagerTab.setDefaultTabTextColor(getResources().getColorStateList(R.color.color_black2green_sel));
        viewPagerTab.setCustomTabView(R.layout.soft_game_subtitle, R.id.tv_subtitle);
        viewPagerTab.setViewPager(viewPager);
    }

    private void initDownloadEntry(View view) {
        downloadEntry = new DownloadEntry(getActivity(), view);
        refreshDownloadEntry();
    }

    public void initViews(View view) {
        LinearLayout ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        LinearLayout top_linear = (LinearLayout) view.findViewById(R.id.top_linear);
        top_linear.setBackgroundColor(SkinColorLoader.getSkinColor("main_green"));
        TextView search_edit = (TextView) view.findViewById(R.id.search_edit);
        search_edit.setOnClickListener(new FragmentSearchClickListener(this));
        ImageView code_img = (ImageView) view.findViewById(R.id.code_img);
        code_img.setOnClickListener(new FragmentCaptureClickListener(this));
        view.findViewById(R.id.download_centre).setOnClickListener(new FragmentDownloadClickListener(this));
        voiceRecognizer = new VoiceRecognizer(getActivity(), view);
        // The explicit ComponentName binds recognition to VoiceRecognitionService instead of the
        // device's default recognizer.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity(), new ComponentName(getActivity(), VoiceRecognitionService.class));
        speechRecognizer.setRecognitionListener(voiceRecognizer);
        RelativeLayout voice_layout = (RelativeLayout) view.findViewById(R.id.voice_layout);
        voice_layout.setOnClickListener(new VoiceToggleClickListener(this));
        Button speechButton = voiceRecognizer.getSpeechButton();
        speechButton.setText("长按开始");
        speechButton.setOnTouchListener(new VoiceTouchListener(this));
        initBaseViews(view);
        initViewPager(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.softfragment, null);
        initViews(view);
        initDownloadEntry(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // The recognizer is created per view in initViews, so it is destroyed together with that
        // view.
        speechRecognizer.destroy();
        super.onDestroyView();
    }

    public void onEventMainThread(MsgDownloadChange info) {
        refreshDownloadEntry();
    }
}
