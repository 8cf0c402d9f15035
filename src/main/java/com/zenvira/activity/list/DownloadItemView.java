/*
 * Builds and binds one download row from an Obersver. The constructor inflates the layout and
 * fills it in one pass through inflateView, so the Obersver's type decides at creation time which
 * label the status button shows, whether the progress bar is visible, and which click listeners
 * are attached. Each listener keeps a reference to this object and reads the ItemActionListener
 * set through setCallback at click time, so setting the callback after construction still takes
 * effect. DownloadProgressContainer later reaches the progress views through getHolder.
 */
package com.zenvira.activity.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.application.MkApplication;
import com.zenvira.object.ProgressBtnInfo;
import com.zenvira.object.ProgressInfo;
import com.zenvira.object.observer.Obersver;
import com.zenvira.util2.ProgressBtnUtils;

public class DownloadItemView {
    public View rootView;

    public Obersver info;

    private LayoutInflater inflater;
    ItemActionListener callback;

    private ItemViewHolder2 holder;
    private Context context;
    /**
     * Set to true only for type 2 rows.
     */
    private boolean completed = false;


    public View getView() {
        return rootView;
    }


    public DownloadItemView(Obersver info, Context context) {
        this.info = info;
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflateView();
    }

    public void setCallback(ItemActionListener callback) {
        this.callback = callback;
    }

    /**
     * Inflates the layout when rootView is null and stores the holder as its tag, otherwise reuses
     * the tagged holder; the constructor calls this while rootView is still null, so that call
     * always inflates.
     */
    private View inflateView() {
        holder = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.loadingitem, null, false);
            //设置holder

            holder = new ItemViewHolder2(this);
            holder.icon = (ImageView) rootView.findViewById(R.id.image);
            holder.name = (TextView) rootView.findViewById(R.id.apkname);
            holder.versionName = (TextView) rootView.findViewById(R.id.speed);
            // The time view holds the completed/total size text, and versionName holds the speed
            // that DownloadProgressContainer writes.
            holder.time = (TextView) rootView.findViewById(R.id.sizetext);
            holder.upgradeButton = (TextView) rootView.findViewById(R.id.stutas);
            holder.arrow = (ImageView) rootView.findViewById(R.id.deleteimage);
            holder.progressBar = (ProgressBar) rootView
                    .findViewById(R.id.progreess);
            holder.detailLayout = (LinearLayout) rootView
                    .findViewById(R.id.showlayout);

            //下面的内容，关联container
            holder.container = rootView.findViewById(R.id.lower);

            holder.size = (TextView) holder.container.findViewById(R.id.description);
            holder.status = (TextView) holder.container.findViewById(R.id.delete);
            holder.hint = (TextView) holder.container.findViewById(R.id.redownloading);
            // 三个按钮的布局
            holder.leftLayout = (RelativeLayout) holder.container.findViewById(R.id.descriptionlayout);
            holder.rightLayout = (RelativeLayout) holder.container.findViewById(R.id.deletelayout);
            holder.bottomLayout = (RelativeLayout) holder.container.findViewById(R.id.redownloadinglayout);

            rootView.setTag(holder);
        } else {
            holder = (ItemViewHolder2) rootView.getTag();
        }
        // Icons load through the application's image loader, with loading_fail_img as the failure
        // image.
        MkApplication.getInstance().getImageLoader().displayImage(info.getIconUrl(),
                holder.icon, R.drawable.loading_fail_img);
        holder.name.setText(info.getApkName());
        holder.detailLayout.setOnClickListener(new ResumeClickListener(this));
        // Types 1 and 2 are progress rows whose status button and bottom layout get redownload and
        // reinstall listeners; every other type hides the progress bar and gets delete and upgrade
        // listeners instead.
        if (info.getType() == 2 || info.getType() == 1) {
            holder.upgradeButton.setOnClickListener(new RedownloadClickListener(this));
            holder.bottomLayout.setOnClickListener(new ReinstallClickListener(this));
            if (info.getType() == 2) {
                // Sizes are parsed as byte counts: a null or empty string leaves the value at 0,
                // and a non-numeric one makes Long.parseLong throw NumberFormatException. For
                // example, apksize "" and completeSize "" give the text built from 0 and 0 and a
                // progress computed from 0 and 0.
                long totalFileSize = 0 , completeFileSize = 0;
                if (!TextUtils.isEmpty(info.getApksize())) {
                    totalFileSize = Long.parseLong(info.getApksize());
                }
                if (!TextUtils.isEmpty(info.getCompleteSize())) {
                    completeFileSize = Long.parseLong(info.getCompleteSize());
                }
                // 文件大小
                holder.time.setText(ProgressInfo.bytes2kb(completeFileSize) + "/"
                        + ProgressInfo.bytes2kb(totalFileSize));
                // 进度条
                holder.progressBar.setProgress(ProgressInfo.calcProgress(completeFileSize,
                        totalFileSize));
                holder.progressBar.setMax(100);
            }

        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.upgradeButton.setOnClickListener(new DeleteClickListener(this));
            holder.bottomLayout.setOnClickListener(new UpgradeClickListener(this));

        }

        // The button label follows the type: type 2 and type 1 set fixed labels, type 5 takes
        // text, background and color from ProgressBtnUtils for this URL and package, and other
        // types keep the layout's label.
        if (info.getType() == 2) {
            completed = true;

            holder.upgradeButton.setText("继续");

        } else if (info.getType() == 1) {
            holder.upgradeButton.setText("暂停");
        } else if (info.getType() == 5) {
            ProgressBtnInfo btnInfo = ProgressBtnUtils.buildBtnInfo(context,
                    info.getApkUrl(), info.getApkPackageName());
            holder.upgradeButton.setText(btnInfo.getText());
            holder.upgradeButton.setBackground(btnInfo.getTopDrawable());
            holder.upgradeButton.setTextColor(btnInfo.getTextColor());
        }
        // The left and right layouts get open and detail listeners for every type.
        holder.leftLayout.setOnClickListener(new OpenClickListener2(this));
        holder.rightLayout.setOnClickListener(new DetailClickListener(this));

        return rootView;
    }

    public ItemViewHolder2 getHolder() {
        return holder;
    }

}
