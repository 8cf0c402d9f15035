/*
 * Promotion tab built on LoadMoreFragment. Row 0 holds the header pager, row 1 the two category
 * tabs, and rows from 2 onward the paged list for the selected category. loadItems(0, …) reloads
 * the header, and its callback resets offset and loads the first page. Later offsets load more
 * pages through loadPage, and PromotionLoadMoreCallback hands each page to handleLoadMoreResult.
 * Item clicks switch category, show a large image, or start, restart or report an app. Report
 * replies update one row's task status through updateItemStatus. onResume reloads everything when
 * the current user changes.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.promotion.bean.PromotionCategory;
import com.zenvira.activity.homeactivity.promotion.bean.PromotionHeadResponse;
import com.zenvira.activity.homeactivity.promotion.bean.PromotionLoadMoreResp;
import com.zenvira.activity.homeactivity.recommendfragemnt.DownloadActionListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.LoadMoreFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RecLoadMoreItem;
import com.zenvira.activity.login.loginActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.model.UserInfo;
import com.zenvira.object.DownloadStatus;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.PromotionReportResult;
import com.zenvira.service.DownloadManager;
import com.zenvira.util2.AppCache;
import com.zenvira.view.MoveView;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import logging.Logger;

import java.util.ArrayList;

public class PromotionFragment extends LoadMoreFragment {

    /**
     * The user seen at the last resume, compared by id to detect a user switch.
     */
    private UserInfo userInfo;
    private ImageView imageView;

    /**
     * The selected category, "1" or "2". Page replies are checked against it, and loadPage maps it
     * to the request type.
     */
    String currentType = "1";
    private MoveView moveView;

    //加载返回数据,如果是category改变了数据就不再缓存,直接抛掉
    synchronized void handleLoadMoreResult(PromotionLoadMoreResp resp) {
        if (currentType.equals(resp.getData().getOldtype())) {
            // preCount is taken before applyLoadMoreResult changes the rows, so it marks where the
            // new page starts.
            int preCount = adapter.getItemCount();
            if (resp.getData().getList() == null || resp.getData().getList().size() == 0) {//没有数据时显示空页面
                // With only the header and category rows present (count <= 2), row 2 becomes the
                // "promotionlistEmpty" item. When list rows already exist, an empty page changes
                // nothing.
                if (adapter.getItemCount() <= 2) {
                    ExcellentItem empty = new ExcellentItem();
                    empty.setType("promotionlistEmpty");
                    adapter.updateItem(2, empty);
                    adapter2.notifyItemChanged(2);
                }
                return;
            }
            Logger.log("PromotionLoadMoreResp", "offset = " + resp.getData().getOffset() + " total = " + resp.getData().getTotal() + " lastOffset =" + offset);
            // A page whose offset is not beyond the stored offset is a repeat or stale reply and
            // is ignored. For example, stored offset 20 and reply offset 20 is dropped, while
            // reply offset 40 is applied.
            if (resp.getData().getOffset() <= offset) {
                return;
            }
            applyLoadMoreResult(resp.getData());
            // The insert notice covers the page's size, starting at the old row count.
            adapter2.notifyItemRangeInserted(preCount, resp.getData().getList().size());
        }
    }

    //加载活动数据
    void loadPage(String category, int offset) {
        // Category "1" maps to list type 1 and any other value to 2. The page size is always 20.
        RequestCenter.loadPromotionList(category.equals("1") ? 1 : 2, offset, 20, new PromotionLoadMoreCallback(this, PromotionLoadMoreResp.class, getActivity()));
    }

    //上报状态
    void reportStatus(String status, String pkg) {
        // PromotionReportCallback turns the reply data into the row's new task status.
        RequestCenter.reportPromotion(2, pkg, status, new PromotionReportCallback(this, PromotionReportResult.class, getActivity(), pkg));
    }

    //用户点击item时上报
    private void reportItem(final OneItem item) {
        // Used only for rows that pass PromotionChecks.canInstall. The callback shows the server
        // message and updates the row's status.
        RequestCenter.loadPromotionReport(item.getPackagename(), new PromotionReportItemCallback(this, PromotionReportResult.class, getActivity(), item));
    }

    void updateItemStatus(String packagename, String newStatus) {
        //界面设置状态
        Logger.log("PromotionFragment", "notifyItemChanged  pkg = " + packagename + " newStatus = " + newStatus);
        // The rows are searched by package name, and -1 means no row matches, so nothing is
        // redrawn.
        int position = adapter.indexOfType(packagename);


        if (position == -1) {
            Logger.log("PromotionFragment", "notifyItemChanged  position = -1");
            return;
        }

        ArrayList<OneItem> items = adapter.getOneItems(position);
        if (items == null || items.size() == 0) {
            Logger.log("PromotionFragment", "items   == null ");
            return;
        }

        // An empty status keeps the current one but still redraws the row. Only the first item of
        // the row is changed.
        if (!TextUtils.isEmpty(newStatus)) {
            items.get(0).setTask_status(newStatus);
        }
        adapter2.notifyItemChanged(position);
    }

    private void initMoveView() {
        Logger.log("MoveView", "initMoveView");

        // The view needs imageView, so this runs only after onContentViewReady has found it.
        moveView = new PromotionMoveView(this, imageView, getActivity());
        moveView.initOnClick();
        moveView.initAction();
        moveView.initOnTouch();
    }


    //加载头部VP的数据
    private void loadHeader() {
        RequestCenter.loadPromotionHead(new PromotionHeadCallback(this, PromotionHeadResponse.class, getActivity()));
    }


    private void showCategoryOne() {
        // Switching tabs removes row 2, resets offset to 0, sets footer state 3 and requests page
        // 0 of the new category. Clicking the tab already selected does nothing.
        if (!currentType.equals("1")) {
            adapter.removeItem(2);
            offset = 0;
            // currentType changes before the request, so late pages of the old category fail the
            // check in handleLoadMoreResult.
            currentType = "1";
            adapter2.setFooterState(3);
            loadPage(currentType, 0);
        }
    }


    private void showCategoryTwo() {
        // Same steps as showCategoryOne, but for category "2".
        if (!currentType.equals("2")) {
            adapter.removeItem(2);
            offset = 0;
            currentType = "2";
            adapter2.setFooterState(3);
            loadPage(currentType, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion;
    }

    //offset为0时重新加载头部数据，否则加载下一页
    @Override
    public void loadItems(int offsetP, int limt) {
        if (offsetP == 0) {
            adapter2.setFooterState(3);
            loadHeader();
        } else {
            // The limit argument is not passed on, because loadPage always asks for 20.
            loadPage(currentType, offsetP);
        }
    }

    @Override
    protected void onContentViewReady(View contentView) {
        super.onContentViewReady(contentView);
        imageView = (ImageView) contentView.findViewById(R.id.image);
        initMoveView();
    }

    @Override
    public void onItemClick(OneItem item) {
        if (item instanceof PromotionCategory) {
            // Any category type other than "1" selects category two.
            if (((PromotionCategory) item).getCategoryType().equals("1")) {
                showCategoryOne();
            } else {
                showCategoryTwo();
            }
        } else {
            if (!TextUtils.isEmpty(item.getBig_img())) {
                // PromotionImageShower reads this list back with getSerializable("values"), so it
                // is passed as an ArrayList.
                ArrayList<String> values = new ArrayList<String>();
                values.add(item.getBig_img());

                Intent intent = new Intent();
                intent.setClass(getActivity(), PromotionImageShower.class);
                intent.putExtra("values", values);
                intent.putExtra("title", "活动说明");

                // The scale-up animation grows from the list's first visible child, not from the
                // clicked row, and starts at zero size.
                View shar = recyclerView.getChildAt(0);

                ActivityOptionsCompat option = ActivityOptionsCompat.makeScaleUpAnimation(shar, (int) (shar.getX()), (int) (shar.getY()), 0, 0);

                ActivityCompat.startActivity(getActivity(), intent, option.toBundle());

            } else {
                // Items without a large image fall back to LoadMoreFragment's handling.
                super.onItemClick(item);
            }
        }
    }


    @Override
    public void onItemClickAt(OneItem item, int pos) {
        // Only a stored login value of "loginok" counts as logged in. Any other value opens the
        // login screen instead.
        if ("loginok".equals(MkApplication.getInstance().getPreferences().getString("login"))) {
            DownloadConfInof conf = DownloadManager.getInstance().getDownloadConfig(item.getApkurl());
            // With no stored config and the app not installed, a new download starts, is observed,
            // and is registered as a task for row pos.
            if (conf == null && !DownloadManager.getInstance().isInstalled(getActivity(), item.getPackagename())) {//新下载
                downloader.downloadApp(item);
                downloader.registerObserver(item);
                downloader.startTask(pos, item.getApkurl(), item.getPackagename());
            } else if (conf != null && conf.getStatus() == DownloadStatus.FINISH && !DownloadManager.getInstance().isInstalled(getActivity(), item.getPackagename())) {//重新开始
                downloader.downloadItem(getActivity(), item);
                DownloadManager.getInstance().restartDownload(getActivity(), item.getPackagename());
            } else if (PromotionChecks.canInstall(item)) {
                reportItem(item);
            } else {
                super.onItemClickAt(item, pos);
            }
        } else {
            startActivity(new Intent(getActivity(), loginActivity.class));
        }
    }

    @Override
    public void applyLoadMoreResult(RecLoadMoreItem item) {
        // A null page or list changes nothing, offset included.
        if (item == null || item.getList() == null)
            return;
        offset = item.getOffset();
        adapter.setItems(item.getList());
        // offset takes the page's end offset. The footer gets state 2 once offset reaches total
        // (for example offset 40 of total 40), and state 0 otherwise.
        adapter2.setFooterState(item.getOffset() >= item.getTotal() ? 2 : 0);
    }

    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        return new PromotionDividerProvider(this, adapter);
    }

    @Override
    protected DownloadActionListener createDownloadListener() {
        return new PromotionDownloadListener(this);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Logger.log("PromotionFragment", "PromotionFragment onAttach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("PromotionFragment", "PromotionFragment onPause");
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log("PromotionFragment", "PromotionFragment onResume");
        UserInfo currentUserInfo = AppCache.getCurrentUser();

        if (currentUserInfo == null) {
            Logger.log("PromotionFragment", "PromotionFragment onResume   currentUserInfo = null");
        } else {
            // A reload happens on the first resume with a user, and whenever the user id differs
            // from the last one seen. With no current user, nothing reloads and page tracking does
            // not start.
            if (userInfo == null || !TextUtils.equals(userInfo.getId(), currentUserInfo.getId())) {
                Logger.log("PromotionFragment", "PromotionFragment onResume   user not same ");
                loadItems(0, 20);
            }

            // Stored after the comparison, so the next resume compares against this user. The footer
            // is left as the last page set it (loadItems(0, ...) hides it for a reload).
            userInfo = currentUserInfo;
            MobclickAgent.onPageStart(getClass().getName());
        }
    }

}
