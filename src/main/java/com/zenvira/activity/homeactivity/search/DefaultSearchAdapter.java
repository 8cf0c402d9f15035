/*
 * Recycler adapter for the default search screen; each row is a titled group whose children are
 * built as gray, tappable text chips in a wrapping layout. setData replaces the backing list's
 * contents, and the caller must then call notifyDataSetChanged. Each chip carries its child item
 * as its view tag. This lets the adapter's single onClick recover the tapped item and pass it to
 * the registered listener.
 */
package com.zenvira.activity.homeactivity.search;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.search.bean.SearchDefaultItem;
import com.zenvira.activity.homeactivity.search.bean.SearchDefaultItem.SearchDefaultChildItem;
import com.zenvira.util2.ViewUtils;
import com.zenvira.view.AutoResizeMarginLayout;

import java.util.ArrayList;

import logging.Logger;

public class DefaultSearchAdapter extends RecyclerView.Adapter<DefaultSearchViewHolder> implements View.OnClickListener{
    /**
     * The list object is never reassigned; setData only clears and refills it.
     */
    private ArrayList<SearchDefaultItem> items = new ArrayList<>();
    private Object lock = new Object();
    private OnDefaultItemClickListener clickListener;

    /**
     * Appends one chip per child item to content. The caller must clear content first, as
     * onBindViewHolder does, or a recycled row collects duplicate chips.
     */
    private void addChildViews(SearchDefaultItem item, AutoResizeMarginLayout content) {
        ArrayList<SearchDefaultChildItem> childItems = item.getChild();
        if (childItems.size() == 0) {
            return;
        }
        // 8dp vertical and 16dp horizontal padding, converted to pixels once and used for every
        // chip in this row.
        final int paddingVertical = ViewUtils.dpToPx(content.getContext(), 8);
        final int paddingHorizontal = ViewUtils.dpToPx(content.getContext(),16);
        for (int i = 0; i < childItems.size(); i++) {

            TextView textView = new TextView(content.getContext());
            textView.setBackgroundResource(R.drawable.btn_gray_bg);

            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            // An empty or missing color falls back to black. Otherwise the string goes to
            // Color.parseColor, which throws IllegalArgumentException for a format it cannot read.
            if (TextUtils.isEmpty(childItems.get(i).getColor())){
                textView.setTextColor(ContextCompat.getColor(content.getContext(), R.color.black));
            }else {
                textView.setTextColor(Color.parseColor(childItems.get(i).getColor()));
            }

            textView.setText(childItems.get(i).getTitle());
            textView.setOnClickListener(this);
            // The tag is how onClick finds the item; the adapter itself is the click listener for
            // every chip.
            textView.setTag(childItems.get(i));
            content.addView(textView);

        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DefaultSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_default, parent, false);
        DefaultSearchViewHolder holder = new DefaultSearchViewHolder(this, content);
        return holder;
    }

    @Override
    public void onBindViewHolder(DefaultSearchViewHolder holder, int position) {
        SearchDefaultItem item = items.get(position);

        holder.titleView.setText(item.getTitle());
        // Clearing the old chips first keeps a recycled holder from showing the previous row's
        // children.
        holder.contentLayout.removeAllViews();
        addChildViews(item, holder.contentLayout);
    }



    public void setData(ArrayList<SearchDefaultItem> items) {
        // Copies the given items into the existing list and does not notify the RecyclerView.
        synchronized (lock){
            this.items.clear();
            this.items.addAll(items);
        }

        if (!this.items.isEmpty()) {
            Logger.debug("requestDefault","addData size = "+this.items.size()+" item child size "+this.items.get(0).getChild().size());
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            Object data = v.getTag();
            // The click is ignored while no listener is set, and also when the view lacks a
            // SearchDefaultChildItem tag.
            if (data != null && data instanceof SearchDefaultChildItem) {

                clickListener.onItemClick((SearchDefaultChildItem) data);

            }
        }
    }

    public void setItemClickListener(OnDefaultItemClickListener listener) {
        clickListener = listener;
    }
}
