/*
 * App detail screen. onCreate wires all views, creates the download handler and requests details
 * for the "packagename" intent extra. When details arrive, showDetailTabs builds a DetailsFragment
 * and a CommentsFragment in one container, and tab clicks switch them by show and hide. If the
 * activity is paused at that moment, onResume adds them later. Result codes 1 and 2 reload
 * comments or related apps. EventBus download events reach the handler only while the activity is
 * resumed.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.BaseFragmentActivity;
import com.zenvira.activity.callback.ListFilterListener;
import com.zenvira.activity.homeactivity.ItemDetails.fragments.CommentsFragment;
import com.zenvira.activity.homeactivity.ItemDetails.fragments.DetailsFragment;
import com.zenvira.activity.homeactivity.ItemDetails.fragments.DownloadUpdateListener;
import com.zenvira.activity.homeactivity.helper.DownloadEntry;
import com.zenvira.activity.homeactivity.recommendfragemnt.BaseItemHandler;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.model.AppDetailsInfo;
import com.zenvira.model.AppResult;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.request.RequestCenter;
import com.zenvira.util.EventLogger;
import com.zenvira.util.ShareLauncher;
import com.zenvira.util2.ProgressBtnUtils;
import com.zenvira.util2.ShareUrls;
import com.zenvira.view.ProgressBtn;
import com.zenvira.view.StickScrollView;
import com.zenvira.view.TopTitleLayoutWithDownloadCentre;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class ItemDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, ListFilterListener, DownloadUpdateListener {
    ProgressBtn downloadButton;
    OneItem item;


    private CommentsFragment commentFragment;

    private DetailsFragment infoFragment;
    RelativeLayout rootView;
    private StickScrollView scrollView;
    /**
     * True between onPause and onResume. While set, fragments are built but not added, because
     * committing transactions after state is saved throws.
     */
    private boolean paused;

    BaseItemHandler recommendHandler;
    /**
     * Download entry over the decor view, refreshed by showOverlay on each resume and each
     * onUpdate callback.
     */
    public DownloadEntry overlay;

    TopTitleLayoutWithDownloadCentre titleLayout;

    private View headView, bodyView;

    ImageView appImage;


    private LinearLayout leftButton, rightButton;

    private  TextView leftText, rightText;

    private View leftIndicator, rightIndicator;


    TextView apkNameView, apkSizeView, apkTypeView, apkDownsView;

    /**
     * The info tab gets the whole AppDetailsInfo and the comments tab gets only its id. Each uses
     * a fresh Bundle because both use the key "info".
     */
    private void showDetailTabs(AppDetailsInfo info) {
        List<Object> f = new ArrayList<Object>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        infoFragment = DetailsFragment.newInstance(bundle);
        infoFragment.setListener(this);
        f.add(infoFragment);
        bundle = new Bundle();
        bundle.putString("info", info.getId());
        commentFragment = CommentsFragment.newInstance(bundle);
        f.add(commentFragment);
        // When paused, onResume later finds infoFragment not added and performs these same adds
        // and showInfoTab.
        if (!paused) {
            getSupportFragmentManager().beginTransaction().
                    add(R.id.container, infoFragment, "left").commit();
            getSupportFragmentManager().beginTransaction().
                    add(R.id.container, commentFragment, "right").commit();

            showInfoTab();
        }

    }

    /**
     * Static bridge so other classes in this package can reach the private showDetailTabs.
     */
    static void showDetailTabs(ItemDetailsActivity activity, AppDetailsInfo info) {
        activity.showDetailTabs(info);
    }

    private int requestCodeComment = 1;
    private int requestCodeInfo = 2;

    /**
     * Wires the whole screen, not only the title bar: title actions, tab headers, download,
     * comment and share buttons, header and body views, and the sticky scroll listener. The
     * content root starts INVISIBLE.
     */
    private void initTitleBar() {
        titleLayout = (TopTitleLayoutWithDownloadCentre) findViewById(R.id.toptitle);

        //back函数
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("应用详情");

        final RelativeLayout leftTab = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);

        leftTab.setOnClickListener(new ItemDetailsCloseListener(this));


        titleLayout.getRightlayout().setVisibility(View.VISIBLE);
        titleLayout.getRight_image2().setVisibility(View.VISIBLE);
        titleLayout.getRight_image2().setBackgroundResource(R.drawable.search_big);

        titleLayout.getRight_image2().setOnClickListener(new ItemDetailsSearchListener(this));

        overlay = new DownloadEntry(this, getWindow().getDecorView());

        leftButton=(LinearLayout)findViewById(R.id.headbuttonleft);
        leftButton.setOnClickListener(this);

        rightButton=(LinearLayout)findViewById(R.id.headbuttonright);
        rightButton.setOnClickListener(this);

        leftText=(TextView)findViewById(R.id.headlefttext);
        rightText=(TextView)findViewById(R.id.headrighttext);

        leftIndicator=findViewById(R.id.headleftview);
        rightIndicator=findViewById(R.id.headrightview);

        downloadButton = (ProgressBtn) findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(new ItemDetailsDownloadListener(this));
        commentButton = (ImageView) findViewById(R.id.comment);
        commentButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        rootView = (RelativeLayout) findViewById(R.id.rootview);
        rootView.setVisibility(View.INVISIBLE);
        initHeadViews();
        initBodyViews();

        scrollView = (StickScrollView) findViewById(R.id.stick);
        scrollView.setOnShowStickListener(new ItemDetailsStickListener(this));

        // The error view takes the place of the whole content, which stays hidden until the details
        // arrive; its retry listener requests them again.
        initVaryView(rootView, new ItemDetailsBackListener(this));


    }

    private void initHeadViews() {
        headView = findViewById(R.id.itemhead);
        appImage = (ImageView) headView.findViewById(R.id.appimage);
        apkNameView = (TextView) headView.findViewById(R.id.apkname);
        apkTypeView = (TextView) headView.findViewById(R.id.apktype);
        apkDownsView = (TextView) headView.findViewById(R.id.apkdowns);
        apkSizeView = (TextView) headView.findViewById(R.id.apksize);
    }


    private void initBodyViews() {
        bodyView = findViewById(R.id.itembody);
    }

    private void showOverlay() {
        overlay.refresh(this);
    }

    private ImageView commentButton;
    private ImageView shareButton;

    /**
     * The handler must exist before onResume registers for EventBus, since onEventMainThread
     * forwards to it.
     */
    private void initRecommend() {
        recommendHandler = new AppDownloadCallbackFactory(this,this);
    }

    /**
     * Null until assigned. The share action stores an empty AppDetailsInfo here if still null.
     */
    AppDetailsInfo appDetails;




    /**
     * Highlights the left tab and greys the right one. setRightTabSelected mirrors it.
     */
    private void setLeftTabSelected(){
        leftText.setTextColor(Color.parseColor("#40c2d2"));
        leftIndicator.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.parseColor("#ff666666"));
        rightIndicator.setVisibility(View.GONE);
        Logger.debug("11", "setLeftTextView");
    }

    private void setRightTabSelected(){
        leftText.setTextColor(Color.parseColor("#ff666666"));
        leftIndicator.setVisibility(View.GONE);
        rightText.setTextColor(Color.parseColor("#40c2d2"));
        rightIndicator.setVisibility(View.VISIBLE);
        Logger.debug("11", "setRightTextView");
    }

    /**
     * Both tab switchers need the fragments from showDetailTabs and do one show and one hide in a
     * single transaction.
     */
    private void showInfoTab() {
        getSupportFragmentManager().beginTransaction().show(infoFragment).hide(commentFragment).commit();
    }

    private void showCommentTab() {
        getSupportFragmentManager().beginTransaction().hide(infoFragment).show(commentFragment).commit();

    }

    /**
     * Package-visible and final so listeners in this package can request the details again.
     */
    final void requestDetails() {
        RequestCenter.loadAppResult(getIntent().getStringExtra("packagename"), new AppDetailsRequest(this,AppResult.class,this));
    }


    @Override
    public List<?> filter(List<?> datas) {
        return null;
    }

    @Override
    public void reset() {
        showNetworkError();
    }

    @Override
    public void onUpdate() {
        showOverlay();
    }

    /**
     * Branches on the result code the child returned, not the request code. 1 reloads comments and
     * 2 refreshes related apps, and each is skipped while its fragment is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case 1:
                if (commentFragment != null) {
                    commentFragment.loadComments();
                }
                break;
            case 2:
                if (infoFragment != null) {
                    infoFragment.refreshRelated();
                }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment:
                // The comment screen needs a package name, so the tap does nothing when the extra
                // is missing or empty.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("packagename"))) {

                    Intent intent = new Intent(this, AddCommentActivity.class );
                    intent.putExtra("apkpackagename", getIntent().getStringExtra("packagename"));
                    startActivityForResult(intent, requestCodeComment);
                }
                break;
            case R.id.headbuttonleft:
                setLeftTabSelected();
                showInfoTab();
                break;
            case R.id.headbuttonright:
                setRightTabSelected();
                showCommentTab();
                break;
            case R.id.share:
                // Without loaded details, an empty AppDetailsInfo is stored so the share call
                // below always has an object.
                if (appDetails != null) {
                    EventLogger.logShare(appDetails.getPackagename());
                } else {
                    appDetails = new AppDetailsInfo();
                }
                ShareLauncher.shareIfNetworkAvailable(this, appDetails.getName(), appDetails.getDescription(), ShareUrls.shareUrlPrefix, appDetails.getIconurl(),
                        appDetails.getPackagename());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemdetailsactivity);
        initTitleBar();
        initRecommend();
        requestDetails();
    }

    /**
     * EventBus calls this on the main thread for each posted DownloadAppInfo while registered,
     * between onResume and onPause.
     */
    public void onEventMainThread(DownloadAppInfo info) {
        recommendHandler.enqueueDownload(info);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        MobclickAgent.onResume(this);
        EventBus.getDefault().register(this);
        // infoFragment is null until the details have been shown. Details that arrived while
        // paused are added now; added fragments refresh their related apps.
        if (infoFragment != null) {
            if (!infoFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().
                        add(R.id.container, infoFragment, "left").commit();
                getSupportFragmentManager().beginTransaction().
                        add(R.id.container, commentFragment, "right").commit();
                showInfoTab();
            } else {
                infoFragment.refreshRelated();
            }
        }
        // The download button is bound again to the item's apk URL and package on each resume.
        if (item != null) {
            ProgressBtnUtils.bindProgressBtn(downloadButton, item.getApkurl(), item.getPackagename());
        }
        showOverlay();
    }
}
