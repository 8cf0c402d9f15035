/*
 * Games tab of the home screen. It shows a pager of three pages under a tab strip, plus a search
 * box, a scan icon, a download-centre entry and a press-and-hold voice input panel. onCreateView
 * inflates the layout, and initViews wires each control to a small listener class; the voice
 * listeners reach back into the speechRecognizer and voiceView fields. The download badge is
 * refreshed at setup and on each MsgDownloadChange posted while the fragment is resumed. The
 * recognizer is destroyed together with the view.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.ComponentName;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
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
import com.zenvira.util.SkinColorLoader;
import com.zenvira.util.VoiceRecognizer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

public class GameFragment
        extends BaseSoftwareFragment {
    /**
     * Parallel arrays: tabClasses[i] is the page shown under tabTitles[i], so the two must keep
     * the same length and order.
     */
    private Class<?>[] tabClasses = new Class<?>[]{GameClassicFragment.class,
            GameFragment2.class, GameRecommendFragment.class};
    private String[]  tabTitles  = new String[]{"榜单", "分类", "必玩"};

    private DownloadEntry downloadEntry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against
        // container.
        View rootView = inflater.inflate(R.layout.softfragment, null);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {
        LinearLayout ll_search = (LinearLayout)view
                .findViewById(R.id.ll_search);

        ((LinearLayout)view.findViewById(R.id.top_linear)).setBackgroundColor(
                SkinColorLoader.getSkinColor("main_green"));

        TextView tv_search = (TextView)view.findViewById(R.id.search_edit);
        tv_search.setOnClickListener(new SearchClickListener(this));

        ImageView code_img = (ImageView)view.findViewById(R.id.code_img);
        code_img.setOnClickListener(new CaptureClickListener(this));

        // DownloadEntry, created in setupDownloadEntry, later replaces this listener on the same
        // view; both open DownloadActivity.
        view.findViewById(R.id.download_centre).setOnClickListener(
                new GameDownloadClickListener(this));

        // voiceView receives the recognition callbacks (it is set as listener below) and owns the
        // panel and button that the toggle and touch listeners drive.
        voiceView = new VoiceRecognizer(getActivity(), view);
        // Bound explicitly to VoiceRecognitionService through its ComponentName, rather than to
        // the system's default recognizer.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(
                getActivity(),
                new ComponentName(getActivity(),
                        VoiceRecognitionService.class));
        speechRecognizer.setRecognitionListener(voiceView);
        RelativeLayout voice_layout = (RelativeLayout)view.findViewById(
                R.id.voice_layout);
        voice_layout.setOnClickListener(new VoiceToggleClickListener(this));
        // 长按开始
        voiceView.getSpeechButton().setText("长按开始");
        // A touch listener rather than a click listener: pressing starts listening and lifting
        // stops it, as handled in VoiceTouchListener.
        voiceView.getSpeechButton().setOnTouchListener(new VoiceTouchListener(
                this));

        setupTabs(view);

        // The inflated view must contain the download_centre, iv_bg and tv_download_num views that
        // DownloadEntry looks up.
        setupDownloadEntry(view);

        initBaseViews(view);
    }

    /**
     * Created in initViews and destroyed in onDestroyView; the voice listeners call it directly,
     * so they rely on it existing for that span.
     */
    SpeechRecognizer speechRecognizer;
    VoiceRecognizer  voiceView;

    private void setupTabs(View view) {
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());

        for (int i = 0; i < tabTitles.length; ++i) {
            // Unchecked cast: every entry of tabClasses has to be a Fragment subclass.
            FragmentPagerItem item = FragmentPagerItem.of(tabTitles[i],
                    (Class<? extends Fragment>)tabClasses[i]);
            pages.add(item);
        }

        // getChildFragmentManager makes the pages children of this fragment rather than of the
        // host activity.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);

        ViewPager viewPager = (ViewPager)view.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        SmartTabLayout layout = (SmartTabLayout)view.findViewById(
                R.id.viewpagertab);

        layout.setSelectedIndicatorColors(SkinColorLoader.getSkinColor(
                "main_green"));
        layout.setDefaultTabTextColor(getResources().getColorStateList(
                R.color.color_black2green_sel));
        layout.setCustomTabView(R.layout.soft_game_subtitle, R.id.tv_subtitle);
        // setViewPager comes last because the strip builds its tabs with the colours and custom
        // tab view set above.
        layout.setViewPager(viewPager);
    }

    private void setupDownloadEntry(View view) {
        downloadEntry = new DownloadEntry(getActivity(), view);
        refreshDownloadEntry();
    }

    /**
     * Called on the main thread for each MsgDownloadChange posted while this fragment is
     * registered.
     */
    public void onEventMainThread(MsgDownloadChange event) {
        refreshDownloadEntry();
    }

    private void refreshDownloadEntry() {
        // Uses the animated refresh, so the rotation plays here whenever the pending count changes
        // to a new nonzero value.
        downloadEntry.refresh(getContext());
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
        // Released before the base teardown; the next onCreateView creates a new recognizer.
        speechRecognizer.destroy();
        super.onDestroyView();
    }
}
