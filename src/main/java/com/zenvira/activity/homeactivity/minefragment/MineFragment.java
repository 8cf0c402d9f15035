package com.zenvira.activity.homeactivity.minefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.zenvira.R;
import com.zenvira.activity.base.BaseFragment;
import com.zenvira.request.RequestCenter;
import com.zenvira.util.AppPrefs;
import com.zenvira.util.DownloadDbHelper;
import com.zenvira.util.EventLogger;
import com.zenvira.util.IgnoredAppStore;
import com.zenvira.util.InstalledAppManager;
import com.zenvira.activity.SettingNewActivity;
import com.zenvira.activity.WebActivity;
import com.zenvira.activity.homeactivity.helper.DownloadEntry;
import com.zenvira.activity.login.RegistActivity;
import com.zenvira.activity.login.loginActivity;
import com.zenvira.activity.message.MessageCenterActivity;
import com.zenvira.activity.mine.MyBeansActivity;
import com.zenvira.activity.mine.VipClubActivity;
import com.zenvira.activity.mine.bean.SignResponse;
import com.zenvira.activity.settingactivity.AllApksActivity;
import com.zenvira.activity.settingactivity.UninstallActivity;
import com.zenvira.activity.settingactivity.UpdateApkAcitvity;
import com.zenvira.activity.usersetting.UserSettingActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.util2.ApiUrls2;
import com.zenvira.util2.StatEvents;
import com.zenvira.model.AppInfo;
import com.zenvira.model.AppInfos;
import com.zenvira.model.UserInfo;
import com.zenvira.view.MoveView;
import com.zenvira.view.RoundImageView;

import java.util.ArrayList;

import logging.Logger;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout topLayout;
    private RoundImageView headImage;
    private TextView phoneView;
    private TextView registerView;
    private TextView loginView;
    private ImageView lotteryImage;
    private DownloadEntry headerHelper;

    private ImageView prizeIcon1;
    private ImageView prizeIcon2;
    private ImageView prizeIcon3;
    private ArrayList<ImageView> prizeIcons;

    private TextView signInView;
    private TextView goldenView;
    private TextView vipClubView;
    private TextView lingqianView;

    private TextView managerView;
    private TextView downloadView;
    private TextView settingView;

    private TextView commentView;
    private TextView exitView;
    private TextView apkManagerView;
    private TextView updateCountView;
    private LinearLayout loginLayout;
    private MoveView lotteryMoveView;

    ImageView unreadDot;
    private BriteDatabase dbQuery;
    private Subscription unreadCountSubscription;

    private long previousClickTime = 0;
    private long currentTime;

    // Queries the number of unread messages to toggle the unread dot. One database serves the
    // fragment; each call replaces the previous query's subscription.
    private void loadUnreadCount() {
        if (dbQuery == null) {
            dbQuery = SqlBrite.create().wrapDatabaseHelper(new DownloadDbHelper(getActivity()), Schedulers.immediate());
            dbQuery.setLoggingEnabled(true);
        }
        if (unreadCountSubscription != null) {
            unreadCountSubscription.unsubscribe();
        }
        unreadCountSubscription = dbQuery.createQuery("message_tab", "SELECT count(*)  FROM message_tab where read <>1", new String[0])
                .subscribe(new UnreadCountCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headimage:
                handleItemClick(R.id.headimage);
                break;
            case R.id.signin:
                currentTime = System.currentTimeMillis();
                handleItemClick(R.id.signin);
                break;
            case R.id.mygolden:
                handleItemClick(R.id.mygolden);
                break;
            case R.id.vipclub:
                handleItemClick(R.id.vipclub);
                break;
            case R.id.lingqian:
                handleItemClick(R.id.lingqian);
                break;
            case R.id.register:
                openActivity(RegistActivity.class);
                break;
            case R.id.login:
                openActivity(loginActivity.class);
                break;
            case R.id.apkmanager:
                openActivity(AllApksActivity.class);
                break;
            case R.id.exitapp:
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                onPause();
                onDestroy();
                System.exit(0);
                break;
            case R.id.comment:
                startActivity(new Intent(getActivity(), CommentActivity.class));
                break;
            case R.id.download:
                openActivity(UninstallActivity.class);
                break;
            case R.id.manager:
                openActivity(UpdateApkAcitvity.class);
                break;
            case R.id.setting:
                openActivity(SettingNewActivity.class);
                break;
            case R.id.rl_msg:
                openActivity(MessageCenterActivity.class);
                break;
        }
    }

    // Items that need a logged-in user; otherwise the login screen opens
    void handleItemClick(int id) {
        boolean islogin = false;
        String login = MkApplication.getInstance().getPreferences().getString("login");
        if ("loginok".equals(login)) {
            islogin = true;
        }
        if (islogin) {
            switch (id) {
                case R.id.headimage:
                    openActivity(UserSettingActivity.class);
                    break;
                case R.id.signin:
                    signIn();
                    EventLogger.logTagEvent(StatEvents.signEvent);
                    break;
                case R.id.mygolden:
                    openActivity(MyBeansActivity.class);
                    EventLogger.logTagEvent(StatEvents.myPointsEvent);
                    break;
                case R.id.vipclub:
                    openActivity(VipClubActivity.class);
                    EventLogger.logTagEvent(StatEvents.vipClubBtnEvent);
                    break;
                case R.id.lingqian:
                    openActivity(LingyongqianActivity.class);
                    break;
                case R.id.choujiangimage:
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("openUrl", ApiUrls2.userJoyUrl);
                    startActivity(intent);
                    break;
            }
        } else {
            openActivity(loginActivity.class);
        }
    }

    private void bindViews(View view) {
        topLayout = (RelativeLayout) view.findViewById(R.id.toplinear);
        loginLayout = (LinearLayout) view.findViewById(R.id.loginlayout);
        headImage = (RoundImageView) view.findViewById(R.id.headimage);
        headImage.setOnClickListener(this);

        phoneView = (TextView) view.findViewById(R.id.userphone);

        registerView = (TextView) view.findViewById(R.id.register);
        registerView.setOnClickListener(this);
        loginView = (TextView) view.findViewById(R.id.login);
        loginView.setOnClickListener(this);

        signInView = (TextView) view.findViewById(R.id.signin);
        signInView.setOnClickListener(this);
        goldenView = (TextView) view.findViewById(R.id.mygolden);
        goldenView.setOnClickListener(this);
        vipClubView = (TextView) view.findViewById(R.id.vipclub);
        vipClubView.setOnClickListener(this);
        lingqianView = (TextView) view.findViewById(R.id.lingqian);
        lingqianView.setOnClickListener(this);
        managerView = (TextView) view.findViewById(R.id.manager);
        managerView.setOnClickListener(this);
        downloadView = (TextView) view.findViewById(R.id.download);
        downloadView.setOnClickListener(this);
        settingView = (TextView) view.findViewById(R.id.setting);
        settingView.setOnClickListener(this);
        commentView = (TextView) view.findViewById(R.id.comment);
        commentView.setOnClickListener(this);

        exitView = (TextView) view.findViewById(R.id.exitapp);
        exitView.setOnClickListener(this);
        exitView.setVisibility(View.GONE);
        apkManagerView = (TextView) view.findViewById(R.id.apkmanager);
        apkManagerView.setOnClickListener(this);

        unreadDot = (ImageView) view.findViewById(R.id.iv_unread);
        view.findViewById(R.id.rl_msg).setOnClickListener(this);

        updateCountView = (TextView) view.findViewById(R.id.updatecount);
        lotteryImage = (ImageView) view.findViewById(R.id.choujiangimage);

        prizeIcon1 = (ImageView) view.findViewById(R.id.image1);
        prizeIcon2 = (ImageView) view.findViewById(R.id.image2);
        prizeIcon3 = (ImageView) view.findViewById(R.id.image3);
    }

    private void openActivity(Class T) {
        Intent intent = new Intent(getActivity(), T);
        startActivity(intent);
    }

    private void initLottery() {
        lotteryMoveView = new ChoujiangMoveView(this, lotteryImage, getActivity());
        lotteryMoveView.initOnClick();
        lotteryMoveView.initAction();
        lotteryMoveView.initOnTouch();
    }

    private void initHeader(View contextView) {
        headerHelper = new DownloadEntry(getActivity(), contextView);
        refreshHeader();
    }

    private void refreshUpdateBadge() {

        prizeIcons = new ArrayList<ImageView>();
        prizeIcons.add(prizeIcon1);
        prizeIcons.add(prizeIcon2);
        prizeIcons.add(prizeIcon3);
        for (ImageView temIcon : prizeIcons) {
            temIcon.setVisibility(View.GONE);
        }
        if (InstalledAppManager.getPendingUpdateCount() > 0) {
            updateCountView.setVisibility(View.VISIBLE);
            updateCountView.setText("" + InstalledAppManager.getPendingUpdateCount());
            refreshInstalledApps();
        } else {
            updateCountView.setVisibility(View.GONE);
        }
    }

    private void refreshHeader() {
        headerHelper.refreshWithoutAnimation(getContext());
    }

    // Shows the icons of up to three apps that have updates pending
    private void refreshInstalledApps() {

        ArrayList<AppInfos> filterList = IgnoredAppStore.filterIgnored(InstalledAppManager.getAppInfosList());
        int count = filterList.size() < prizeIcons.size() ? filterList.size() : prizeIcons.size();
        for (int i = 0; i < count; i++) {
            prizeIcons.get(i).setVisibility(View.VISIBLE);

            for (AppInfo installed : InstalledAppManager.getInstalledApps()) {

                if (installed.getPackageName().equals(filterList.get(i).getPackagename())) {
                    prizeIcons.get(i).setImageDrawable(installed.getAppIcon());
                }
            }
        }
    }

    // Ignores repeated taps within one second
    private void signIn() {
        if (currentTime - previousClickTime > 1000) {
            previousClickTime = currentTime;
            RequestCenter.signIn(new SignResultCallback(this, SignResponse.class, getActivity()));
        } else {
            Logger.print("click", "点击多次");
            previousClickTime = currentTime;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.homeactivity, null);

        bindViews(contextView);
        initLottery();
        initHeader(contextView);
        refreshUpdateBadge();
        refreshInstalledApps();
        loadUnreadCount();
        return contextView;
    }

    @Override
    public void onResume() {
        super.onResume();
        String login = MkApplication.getInstance().getPreferences().getString("login");
        if ("loginok".equals(login)) {
            UserInfo userInfo = null;
            String userinfo = MkApplication.getInstance().getPreferences().getString("userinfo");
            if (!TextUtils.isEmpty(userinfo)) {
                userInfo = JSON.parseObject(userinfo, UserInfo.class);
            }
            MkApplication.getInstance().getImageLoader().displayImage(userInfo.getHeadimg(), headImage, R.drawable.head_img);
            loginLayout.setVisibility(View.GONE);
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(userInfo.getMobile());
        } else {
            headImage.setImageResource(R.drawable.head_img);
            loginLayout.setVisibility(View.VISIBLE);
            phoneView.setVisibility(View.GONE);
        }
        refreshHeader();
        refreshUpdateBadge();
        if (AppPrefs.hasUnreadMsg(getActivity()))
            MessageCenterActivity.loadInitialMessages(dbQuery, getActivity());
        loadUnreadCount();
    }

}
