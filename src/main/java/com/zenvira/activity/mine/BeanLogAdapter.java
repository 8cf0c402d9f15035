/*
 * Feeds a RecyclerView with a list of bean log entries below one header row. The list is the
 * caller's, held by reference. Position 0 is always the header type and maps to a code-built
 * TextView. Every later position maps to entry position - 1, shown in an inflated row layout. The
 * sign of each entry's amount chooses its prefix and colour.
 */
package com.zenvira.activity.mine;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.mine.bean.BeanLog;
import com.zenvira.util2.ViewUtils;

import java.util.ArrayList;

public class BeanLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<BeanLog> logs;
    private final int headerType = 1;
    private final int itemType = 2;

    public BeanLogAdapter(ArrayList<BeanLog> logs) {
        this.logs = logs;
    }

    @Override
    public int getItemCount() {
        // The header is counted only when there are entries, so null or empty gives 0 rows; for
        // example, 3 entries give 4 rows.
        return logs!=null && logs.size()>0 ? logs.size()+1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position == 0) {
            ((BeanLogHeaderHolder) holder).title.setText("近30天金豆兑换记录");
        } else {
            BeanLogViewHolder h = (BeanLogViewHolder) holder;
            // Shifts by one for the header, so row 1 shows entry 0.
            BeanLog item = logs.get(position - 1);
            h.title.setText(item.getTitle());
            h.subtitle.setText(item.getTime());
            // getNum is parsed as an integer, so it must be numeric text; "5" shows as "+5" in
            // gray, while "0" and "-3" show unchanged in red.
            if(Integer.valueOf(item.getNum())>0) {
                h.num.setText("+"+item.getNum());
                h.num.setTextColor(h.num.getContext().getResources().getColor(R.color.vip_exchange_gray));
            } else  {
                h.num.setText(item.getNum());
                h.num.setTextColor(Color.RED);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?headerType:itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == itemType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bean_log, parent, false);
            return new BeanLogViewHolder(this, v);
        } else {
            // The header needs no layout file: a full-width gray 14dp TextView on white, padded
            // 16dp across and 4dp down.
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv.setTextColor(Color.GRAY);
            tv.setBackgroundColor(Color.WHITE);
            int hp = ViewUtils.dpToPx(parent.getContext(), 16);
            int vp = ViewUtils.dpToPx(parent.getContext(), 4);
            tv.setPadding(hp, vp, hp, vp);
            return new BeanLogHeaderHolder(this, tv);
        }
    }
}
