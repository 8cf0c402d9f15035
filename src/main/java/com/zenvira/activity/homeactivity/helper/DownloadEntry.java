/*
 * Drives the download-centre badge in a title bar. It shows a plain icon when nothing is pending,
 * or a count with a background image when the download manager holds entries in statuses 1, 2 or
 * 3. All four views it finds, plus the icon's parent, open DownloadActivity when tapped. Owners
 * call refresh or refreshWithoutAnimation whenever downloads change. lastCount makes a repeated
 * call with the same nonzero count do nothing.
 */
package com.zenvira.activity.homeactivity.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.service.DownloadManager;

public class DownloadEntry {

    /**
     * Count recorded by the last refresh that ran to the end; it starts at 0.
     */
    private int lastCount;

    private View downloadIcon;
    ImageView bgImage;
    private TextView countText;

    /**
     * Used by the click listeners to start DownloadActivity.
     */
    Context context;

    public DownloadEntry(Context context, View view) {
        this.context = context;
        downloadIcon = (ImageView)view.findViewById(R.id.download_centre);
        bgImage = (ImageView)view.findViewById(R.id.iv_bg);
        countText = (TextView)view.findViewById(R.id.tv_download_num);
        // Each view in the badge, and the icon's parent group, gets a listener that opens
        // DownloadActivity, so a tap anywhere in the area works.
        downloadIcon.setOnClickListener(new DownloadIconClickListener(this));
        ((ViewGroup)downloadIcon.getParent()).setOnClickListener(new DownloadParentClickListener(this)); //增加点击范围
        countText.setOnClickListener(new DownloadCountClickListener(this));
        bgImage.setOnClickListener(new DownloadBgClickListener(this));
    }

    /**
     * The context parameter, not the field, supplies the drawable and the animation, and is handed
     * to the animation listener.
     */
    public void refresh(Context context) {
        //获取正在下载和未安装的数量
        int downloadingAndUnstallCount = DownloadManager.getInstance().getDownloadConfInfosByStatus(
                new int[] {
                        1,
                        2,
                        3
                }).size();
        // Nothing pending: only the plain icon shows. This branch always runs through to store
        // lastCount, so after a drop to 0 the next nonzero count shows the badge again.
        if (downloadingAndUnstallCount <= 0) {
            //更新下载中心icon的状态
            downloadIcon.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
        } else {
            // Example: counts 2, 2, 3 start the rotation on the first and third calls only; the
            // second call returns before touching any view.
            if (lastCount == downloadingAndUnstallCount) {
                //数量没有变化不更新状态，否则会引起动画一直重启动
                return;
            }

            //更新下载中心icon的状态
            downloadIcon.setVisibility(View.GONE);
            countText.setText(String.valueOf(downloadingAndUnstallCount));
            countText.setVisibility(View.VISIBLE);
            bgImage.setVisibility(View.VISIBLE);

            // The spinning drawable is set before the rotation starts; the animation listener
            // swaps it back to home_ic_download when the rotation ends.
            Drawable imgResource = ResourcesCompat.getDrawable(context.getResources(), R.drawable.home_ic_downloading, null);
            bgImage.setBackground(imgResource);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_360);
            animation.setAnimationListener(new DownloadIconAnimListener(this, context));
            bgImage.startAnimation(animation);

        }

        // The early return skips this line, but in that case the value is already equal.
        lastCount = downloadingAndUnstallCount;
    }
    
    /**
     * 详情页无需显示动画
     */
    public void refreshWithoutAnimation(Context context) {
      //获取正在下载和未安装的数量
        int downloadingAndUnstallCount = DownloadManager.getInstance().getDownloadConfInfosByStatus(
                new int[] {
                        1,
                        2,
                        3
                }).size();
        // Counts with the same statuses as refresh, but bgImage is never shown or animated here;
        // in the zero branch it is hidden.
        if (downloadingAndUnstallCount <= 0) {
            //更新下载中心icon的状态
            downloadIcon.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
        } else {
            // lastCount is the same field refresh uses, so an unchanged nonzero count leaves the
            // views alone here as well.
            if (lastCount == downloadingAndUnstallCount) {
                //数量没有变化不更新状态，否则会引起动画一直重启动
                return;
            }

            //更新下载中心icon的状态
            downloadIcon.setVisibility(View.GONE);
            // Only the count text changes; the background image stays as it was.
            countText.setText(String.valueOf(downloadingAndUnstallCount));
            countText.setVisibility(View.VISIBLE);
        }

        lastCount = downloadingAndUnstallCount;
    }
    
    
}
