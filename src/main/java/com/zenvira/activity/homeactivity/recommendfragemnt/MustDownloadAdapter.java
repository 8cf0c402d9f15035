/*
 * Recommendation adapter that can show one extra row after the regular rows, held in excellentItem
 * and counted only while it is set. Each position-based method checks the same condition, so the
 * last position is bound, typed and resolved to the extra row's data. Earlier positions fall
 * through to the parent. The fragment sets and clears this row and must notify the adapter
 * afterwards.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.holders.BaseHolder;

import java.util.ArrayList;

/**
 * 为一键下载做的adapter，因为一键下载最后一个item也要显示
 */
class MustDownloadAdapter extends RecommendAdapter {
    ExcellentItem excellentItem;
    final MustDownloadFragment fragment;

    public MustDownloadAdapter(MustDownloadFragment mustdownloadfragment, ArrayList<ExcellentItem> items)
    {
        super(items);
        fragment = mustdownloadfragment;
    }

    @Override
    public int getItemCount()
    {
        if(excellentItem == null)
            return super.getItemCount();
        else
            return super.getItemCount() + 1;
    }

    @Override
    public void bindItem(BaseHolder baseholder, int i)
    {
        int j = getItemCount();
        // With 5 regular rows and the extra row set, getItemCount is 6, so only i = 5 satisfies i
        // + 1 >= 6 and binds the extra row.
        if(excellentItem != null && i + 1 >= j)
            baseholder.bindData(excellentItem.getData(), i, null);
        else
            super.bindItem(baseholder, i);
    }

    public void setExcellentItem(ExcellentItem excellentitem)
    {
        excellentItem = excellentitem;
    }

    @Override
    public int getItemViewType(int i)
    {
        int j = getItemCount();
        if(excellentItem != null && i + 1 >= j)
            return ExcellentItem.convertS2I("MustDownloadAll");
        else
            return super.getItemViewType(i);
    }

    public ExcellentItem getExcellentItem()
    {
        return excellentItem;
    }

    @Override
    public ArrayList<OneItem> getOneItems(int i)
    {
        int j = getItemCount();
        if(excellentItem != null && i + 1 >= j)
            return excellentItem.getData();
        else
            return super.getOneItems(i);
    }

    public void clearExcellentItem(){

        excellentItem = null;


    }

}
