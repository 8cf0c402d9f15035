/*
 * Lists the APK files found under the configured "filepath" directory, shows their count and total
 * size, and lets the user pick rows and delete them after a confirmation overlay. Sizes arrive as
 * strings like "12.5M"; the "M" is stripped and the rest parsed as megabytes into totalSize (all
 * files) and selectedSize (picked rows), while selectedApps holds the picked AppInfo objects. Row
 * taps come back through the SizeListener callbacks, and sorting comes through a popup whose rows
 * are wired to onClick. Same-package listener and receiver classes get this activity and work on
 * its package-visible fields. onCreate must bind views before loadApps, because loading writes
 * into them.
 */
package com.zenvira.activity.settingactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.SizeListener;
import com.zenvira.activity.list.AppManagerAdapter;
import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfo;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;
import com.zenvira.util.ApkInstaller;
import com.zenvira.util.ApkScanner;
import com.zenvira.util.AppSorter;
import com.zenvira.util.EventLogger;
import com.zenvira.util.UmengEventTracker;
import com.zenvira.util2.StatEvents;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class AllApksActivity extends Activity implements View.OnClickListener, SizeListener {

    /**
     * Rows in their current display order; adapter positions and the checkedStates keys index into
     * this list. It stays null or empty when the scan finds nothing.
     */
    ArrayList<AppInfo> appList;
    /**
     * Sum in MB of every scanned APK, built by addTotalSize and reduced by showCleanResult after a
     * deletion.
     */
    private double totalSize;
    private double selectedSize;
    /**
     * Apps picked for deletion; selectApp, deselectApp and the select-all checkbox keep it in step
     * with selectedSize.
     */
    ArrayList<AppInfo> selectedApps = new ArrayList<AppInfo>();
    TopTitleLayout titleLayout;
    View exitLayout;
    private TextView exitContentText, summaryText, deleteButton;
    RelativeLayout backgroundLayout;
    private TextView sortByNameText;
    private TextView sortBySizeText;
    private TextView sortByTimeText;
    private ImageView sortByNameIcon;
    private ImageView sortBySizeIcon;
    private ImageView sortByTimeIcon;
    private ArrayList<TextView> sortTextViews = new ArrayList<TextView>();
    private ArrayList<ImageView> sortIcons = new ArrayList<ImageView>();
    private ListView listView;
    private CheckBox selectAllCheckBox;
    private Drawable checkDrawable;
    ApkInstaller dialogHelper;
    private RelativeLayout noPackageLayout;
    private RelativeLayout clearAllLayout;
    private TextView cleanSizeText;
    private TextView morePackageText;
    private TextView morePackageText2;

    AppManagerAdapter adapter;
    PopupWindow sortPopup;
    private View topBarLayout;

    /**
     * Shows only the given icon; the others become INVISIBLE rather than GONE, so the popup rows
     * keep their layout.
     */
    private void selectSortIcon(ImageView icon) {
        for (ImageView img : sortIcons) {
            if (img == icon) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Colours the chosen sort label green and every other label in sortTextViews black.
     */
    private void selectSortText(TextView text) {
        for (TextView img : sortTextViews) {
            if (img == text) {
                img.setTextColor(getResources().getColor(R.color.main_green));
            } else {
                img.setTextColor(getResources().getColor(R.color.normaltextblack));
            }
        }
    }

    /**
     * Expects a number followed by "M", e.g. "3.20M" adds 3.2. A string that is not numeric once
     * "M" is removed makes Double.parseDouble throw NumberFormatException.
     */
    private void addTotalSize(String size) {
        String sizestr = size.replace("M", "");
        double sizenum = Double.parseDouble(sizestr);
        totalSize = totalSize + sizenum;
    }

    private BroadcastReceiver refreshReceiver = new AllApksRefreshReceiver(
            AllApksActivity.this);

    /**
     * Records the event, then deletes the stored download config for this file and package. Only
     * after that does it reload the configs, so the reload no longer contains the entry.
     */
    void deletePackage(String packname, String fullName) {
        UmengEventTracker.trackDeleteApkPackage(this, packname);
        DownloadDao.getInstance(this).deleteDownloadConfig(fullName, packname);
        DownloadManager.getInstance().refreshConfigs(this);
    }

    /**
     * Writes one entry per row index into the adapter's map, but does not redraw; callers follow
     * it with notifyDataSetChanged. It needs a non-null adapter, which loadApps creates only for a
     * non-empty list.
     */
    void setAllChecked(boolean ischeck) {
        for (int i = 0; i < appList.size(); i++) {
            adapter.checkedStates.put(i, ischeck);
        }
    }

    /**
     * Builds the three-row sort menu, whose labels all route to this activity's onClick as
     * R.id.text1, text2 and text3. Name sort starts highlighted because loadApps sorts by name
     * first. The two lists filled here are what selectSortIcon and selectSortText walk.
     */
    private void initSortPopup() {
        sortPopup = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.popmenualllinelayout, null);
        sortByNameText = (TextView) view.findViewById(R.id.text1);
        sortByNameText.setText("按名称排序");
        sortBySizeText = (TextView) view.findViewById(R.id.text2);
        sortBySizeText.setText("按大小排序");
        sortByTimeText = (TextView) view.findViewById(R.id.text3);
        sortByTimeText.setText("按时间排序");
        sortByNameIcon = (ImageView) view.findViewById(R.id.img1);
        sortBySizeIcon = (ImageView) view.findViewById(R.id.img2);
        sortByTimeIcon = (ImageView) view.findViewById(R.id.img3);
        sortIcons.add(sortByNameIcon);
        sortIcons.add(sortBySizeIcon);
        sortIcons.add(sortByTimeIcon);
        sortByNameIcon.setVisibility(View.VISIBLE);
        sortByNameText.setTextColor(getResources().getColor(
                R.color.main_green));
        sortByNameText.setOnClickListener(this);
        sortBySizeText.setOnClickListener(this);
        sortByTimeText.setOnClickListener(this);
        sortTextViews.add(sortByNameText);
        sortTextViews.add(sortBySizeText);
        sortTextViews.add(sortByTimeText);
        sortPopup.setContentView(view);
        // These layout params are only a source for the MATCH_PARENT width and WRAP_CONTENT height
        // constants passed to the popup.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sortPopup.setHeight(layout.height);
        sortPopup.setWidth(layout.width);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initCheckDrawable() {
        // A Drawable draws nothing until it has bounds, so they are set to its minimum size.
        checkDrawable = this.getResources().getDrawable(
                R.drawable.checkbox_select);
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(),
                checkDrawable.getMinimumHeight());
    }

    /**
     * Inflates the delete confirmation and lays it over the whole content view, hidden until the
     * delete button is pressed with something selected. Taps on the empty area, OK and Cancel each
     * go to a listener holding this activity. onClick fills in the message text.
     */
    private void initExitDialog() {
        RelativeLayout.LayoutParams exitlayoutparmas = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        exitLayout = LayoutInflater.from(this).inflate(R.layout.exitlayout,
                null);
        addContentView(exitLayout, exitlayoutparmas);
        exitLayout.setVisibility(View.GONE);
        TextView text = (TextView) exitLayout.findViewById(R.id.title);
        text.setText("删除安装包");
        exitContentText = (TextView) exitLayout.findViewById(R.id.content);
        RelativeLayout exitempty = (RelativeLayout) exitLayout
                .findViewById(R.id.exitempty);
        exitempty.setOnClickListener(new AllApksHideDialogListener(
                AllApksActivity.this));
        TextView btnok = (TextView) exitLayout.findViewById(R.id.btnok);
        btnok.setText("确定");
        btnok.setOnClickListener(new AllApksConfirmDeleteListener(
                AllApksActivity.this));
        TextView btnCancel = (TextView) exitLayout.findViewById(R.id.btncancel);
        btnCancel.setOnClickListener(new AllApksCancelDialogListener(AllApksActivity.this));
    }

    /**
     * Any selected size enables the button; it is taken to the hundredth of a MB that the sizes are
     * written in, so what is left of a sum after deselecting counts as nothing.
     */
    private void updateDeleteButton() {
        if (Math.round(selectedSize * 100) > 0) {
            deleteButton.setBackgroundResource(R.drawable.button_blue_green_login);
            deleteButton.setEnabled(true);
        } else {
            deleteButton.setText("删除");
            deleteButton.setBackgroundResource(R.drawable.button_blue_gray);
            deleteButton.setEnabled(false);
        }
    }

    /**
     * Must run before loadApps and initExitDialog use these views. The "排序" title text toggles the
     * sort popup. The background layout is hidden again whenever a sort entry is chosen.
     */
    protected void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("安装包管理");
        RelativeLayout backtabLayout = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);
        backtabLayout.setOnClickListener(new AllApksBackClickListener(AllApksActivity.this));
        titleLayout.getRightButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_right().setText("排序");
        titleLayout.getTxt_right().setVisibility(View.VISIBLE);
        titleLayout.getTxt_right().setOnClickListener(new AllApksDropdownToggleListener(AllApksActivity.this));
        listView = (ListView) findViewById(R.id.listview);
        deleteButton = (TextView) findViewById(R.id.deleteapk);
        deleteButton.setOnClickListener(this);
        topBarLayout = (View) findViewById(R.id.toprelativelayoutid);
        summaryText = (TextView) topBarLayout.findViewById(R.id.textline);
        selectAllCheckBox = (CheckBox) topBarLayout.findViewById(R.id.topcheckbox);
        selectAllCheckBox.setOnClickListener(this);
        noPackageLayout = (RelativeLayout) findViewById(R.id.nopackagelayout);
        clearAllLayout = (RelativeLayout) findViewById(R.id.clearallpackagelayout);
        cleanSizeText = (TextView) findViewById(R.id.cleansize);
        morePackageText = (TextView) findViewById(R.id.getmorepackage);
        morePackageText.setOnClickListener(this);
        morePackageText2 = (TextView) findViewById(R.id.getmorepackage2);
        morePackageText2.setOnClickListener(this);
        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroud);
        backgroundLayout.setOnClickListener(new AllApksMenuToggleListener(AllApksActivity.this));
    }

    /**
     * Adds the row's app and its parsed size, e.g. 1.5 + "2.25M" gives 3.75 selected. The refresh
     * then rewrites the button label.
     */
    protected void selectApp(int position) {
        String sizestr = appList.get(position).getApksize().replace("M", "");
        selectedApps.add(appList.get(position));
        selectedSize = Double.parseDouble(sizestr) + selectedSize;
        refreshSelectionState();
    }

    @Override
    public void onSizeChanged(int size, int type) {
        switch (type) {
            case 0:
                dialogHelper.installApkFromPath(appList.get(size).getFilepath());
                break;
            case 1:
                MkApplication
                        .getInstance()
                        .toast
                        .showToast(
                                "文件位置:"
                                        + appList.get(size).getFilepath().toString(),
                                "2000");
                break;
        }
    }

    @Override
    public void onFlagsChanged(int position, boolean ischeck, String... packagestr) {
        adapter.checkedStates.put(position, !ischeck);
        adapter.notifyDataSetChanged();
        if (ischeck) {
            deselectApp(position);
        } else {
            selectApp(position);
        }
    }

    /**
     * Scans for ".apk" files, parses them, and reads the parsed list back from ApkScanner. Sizes
     * are summed before sorting, since order does not change the sum. For example, sizes 1.5, 2.25
     * and 10 give "共3个文件，占用空间13.75MB". On a null or empty result, adapter and dialogHelper stay
     * null and refreshSelectionState switches to the no-package layout.
     */
    protected void loadApps() {
        ApkScanner.parseApkInfos(ApkScanner.scanApkFiles(MkApplication
                        .getInstance().getConfig().getValue("filepath"), ".apk",
                true));
        appList = ApkScanner.getInstalledApps();
        if (appList != null && appList.size() > 0) {
            for (AppInfo app : appList) {
                addTotalSize(app.getApksize());
            }
            appList = AppSorter.sortByAppName(appList);
            adapter = new AppManagerAdapter(appList, this, AllApksActivity.this);
            listView.setAdapter(adapter);
            // "######0.00" keeps at least one integer digit and exactly two decimals, so 0.5
            // prints as "0.50".
            DecimalFormat dformat = new DecimalFormat("######0.00");
            summaryText.setText("共" + appList.size() + "个文件，占用空间"
                    + dformat.format(totalSize) + "MB");
            deleteButton.setText("删除");
            dialogHelper = new ApkInstaller(this);
        } else {
            refreshSelectionState();
        }
        // With nothing selected yet, this leaves the delete button disabled.
        updateDeleteButton();
    }

    /**
     * remove(Object) drops the first equal entry. The size is subtracted, so repeated select and
     * deselect can leave a tiny floating remainder instead of exactly 0.
     */
    protected void deselectApp(int position) {
        String sizestr = appList.get(position).getApksize().replace("M", "");
        selectedApps.remove(appList.get(position));
        selectedSize = selectedSize - Double.parseDouble(sizestr);
        refreshSelectionState();
    }

    /**
     * Uses the same hundredths rounding as updateDeleteButton so the label and the enabled state
     * agree. It clears both the checked and selected flags of the select-all box, because onClick
     * reads isSelected() to decide; after any single-row change, the next tap on it selects
     * everything. An empty list swaps in the no-package layout and hides the delete button, sort
     * label and top bar.
     */
    protected void refreshSelectionState() {
        if (appList != null && appList.size() > 0) {
            if (Math.round(selectedSize * 100) > 0) {
                DecimalFormat dformat1 = new DecimalFormat("######0.00");
                deleteButton.setText("删除(已经选中" + dformat1.format(selectedSize)
                        + "MB)");
            } else {
                deleteButton.setText("删除");
            }
            selectAllCheckBox.setFocusable(false);
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setSelected(false);
        } else {
            noPackageLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            titleLayout.getTxt_right().setVisibility(View.GONE);
            topBarLayout.setVisibility(View.GONE);
        }
        updateDeleteButton();
    }

    /**
     * With rows left, the selected megabytes come off the total and the selection size resets.
     * With none left, the success text reports totalSize unreduced. For example, 13.75 MB across
     * the last three deleted files shows "清理成功,释放13.75M空间".
     */
    protected void showCleanResult() {
        if (appList != null && appList.size() > 0) {
            totalSize = totalSize - selectedSize;
            DecimalFormat dformat = new DecimalFormat("######0.00");
            summaryText.setText("共" + appList.size() + "个文件，占用空间"
                    + dformat.format(totalSize) + "MB");
            deleteButton.setText("删除");
            selectAllCheckBox.setSelected(false);
            selectedSize = 0;
        } else {
            DecimalFormat dformat = new DecimalFormat("######0.00");
            clearAllLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            titleLayout.getTxt_right().setVisibility(View.GONE);
            topBarLayout.setVisibility(View.GONE);
            cleanSizeText.setText("清理成功,释放" + dformat.format(totalSize) + "M空间");
        }
        updateDeleteButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each sort case rebuilds the adapter, which drops the checked states held in the old
            // one. That is why the selection, its size and the select-all box are all reset to
            // match.
            case R.id.text1:
                appList = AppSorter.sortByAppName(appList);
                adapter = new AppManagerAdapter(appList, AllApksActivity.this,
                        AllApksActivity.this);
                listView.setAdapter(adapter);
                selectSortIcon(sortByNameIcon);
                selectSortText(sortByNameText);
                sortPopup.dismiss();
                backgroundLayout.setVisibility(View.GONE);
                selectAllCheckBox.setSelected(false);
                selectAllCheckBox.setFocusable(false);
                selectAllCheckBox.setChecked(false);
                selectedSize = 0;
                selectedApps.clear();
                updateDeleteButton();
                break;
            case R.id.text2:
                appList = AppSorter.sortBySize(appList);
                adapter = new AppManagerAdapter(appList, AllApksActivity.this,
                        AllApksActivity.this);
                listView.setAdapter(adapter);
                selectSortIcon(sortBySizeIcon);
                selectSortText(sortBySizeText);
                sortPopup.dismiss();
                backgroundLayout.setVisibility(View.GONE);
                selectAllCheckBox.setSelected(false);
                selectAllCheckBox.setFocusable(false);
                selectAllCheckBox.setChecked(false);
                selectedSize = 0;
                selectedApps.clear();
                updateDeleteButton();
                break;
            case R.id.text3:
                appList = AppSorter.sortByCreateTime(appList);
                adapter = new AppManagerAdapter(appList, AllApksActivity.this,
                        AllApksActivity.this);
                listView.setAdapter(adapter);
                selectSortIcon(sortByTimeIcon);
                selectSortText(sortByTimeText);
                sortPopup.dismiss();
                backgroundLayout.setVisibility(View.GONE);
                selectAllCheckBox.setSelected(false);
                selectAllCheckBox.setFocusable(false);
                selectAllCheckBox.setChecked(false);
                selectedSize = 0;
                selectedApps.clear();
                updateDeleteButton();
                break;
            // Nothing happens with an empty selection. A single pick names the app, and several
            // get a generic question; the actual delete runs from the overlay's OK listener.
            case R.id.deleteapk:
                if (selectedApps != null && selectedApps.size() > 0) {
                    if (selectedApps.size() == 1) {
                        exitContentText.setText("确定删除"
                                + selectedApps.get(0).getAppName() + "?");
                        exitContentText.setGravity(Gravity.CENTER);
                        exitLayout.setVisibility(View.VISIBLE);
                    } else {
                        exitContentText.setText("确定删除已选应用?");
                        exitContentText.setGravity(Gravity.CENTER);
                        exitLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.getmorepackage:
            case R.id.getmorepackage2:
                MkApplication.getInstance().toast.showToast("已经非常干净啦!");
                break;
            // The toggle state is the box's selected flag, kept by hand, not its checked flag.
            // Selecting all copies totalSize straight into selectedSize instead of re-summing, and
            // refills selectedApps with every row. The top bar is hidden for an empty list, so
            // adapter is non-null whenever this runs.
            case R.id.topcheckbox:
                DecimalFormat dformat = new DecimalFormat("######0.00");
                if (!selectAllCheckBox.isSelected()) {
                    selectedSize = totalSize;
                    deleteButton.setText("删除(已经选中" + dformat.format(totalSize)
                            + "MB)");
                    setAllChecked(true);
                    selectedApps.clear();
                    selectAllCheckBox.setSelected(true);
                    for (AppInfo apk : appList) {
                        selectedApps.add(apk);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    selectedApps.clear();
                    selectedSize = 0;
                    setAllChecked(false);
                    deleteButton.setText("删除");
                    adapter.notifyDataSetChanged();
                    selectAllCheckBox.setSelected(false);
                }
                updateDeleteButton();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allapkactivity);
        initViews();
        initSortPopup();
        initCheckDrawable();
        initExitDialog();
        loadApps();
        registerReceiver(refreshReceiver, new IntentFilter("intent.refeash"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventLogger.logTagEvent(StatEvents.closePrefix+StatEvents.checkInstalledEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventLogger.logTagEvent(StatEvents.openPrefix+StatEvents.checkInstalledEvent);
    }

}
