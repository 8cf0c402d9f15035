/*
 * Shows items that can be exchanged for points as rows built by hand inside a LinearLayout. A
 * tapped row is routed through EventBus back to this fragment. onCreateView requests the list when
 * the cached items are empty, and otherwise rebuilds the rows from them. A tap posts the row's
 * ExchangeItem, which onEventMainThread receives, checks against the user's points and then opens
 * a web page chosen by the item type. Registration with EventBus is tied to onResume and onPause,
 * so events posted while paused reach no handler here.
 */
package com.zenvira.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvira.R;
import com.zenvira.activity.WebActivity;
import com.zenvira.activity.mine.bean.ExchangeItem;
import com.zenvira.activity.mine.bean.ExchangeListResp;
import com.zenvira.request.RequestCenter;
import com.zenvira.util2.ApiUrls2;
import com.zenvira.util2.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import imageloader.ImageLoader2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ExchangeFragment extends Fragment implements View.OnClickListener{

    @Bind(R.id.list_exchange)
    ListView exchangeList;
    @Bind(R.id.linearlayout)
    LinearLayout parentView;

    ArrayList<ExchangeItem> items = new ArrayList<>();

    /**
     * Appends a full-width divider one pixel high, inset by 12dp on both sides. The margins are
     * set on the params object after setLayoutParams, which takes effect because the view holds
     * that same instance when it is added.
     */
    private void addDivider(LinearLayout parent) {
        int margin = ViewUtils.dpToPx(parent.getContext(), 12.0F);
        ImageView view = new ImageView(parent.getContext());
        view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_item_same, null));
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(lParams);
        lParams.setMargins(margin, 0, margin, 0);
        parent.addView(view);
    }

    /**
     * Inflates one row without attaching it to the parent, fills it from the item and then adds
     * it. The button carries the item as its tag so that onClick can recover which row was tapped.
     */
    private void addItemView(LinearLayout parent, ExchangeItem item) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange, parent, false);
        ExchangeItemHolder holder = new ExchangeItemHolder(this);
        holder.icon = (ImageView) itemView.findViewById(R.id.iv);
        holder.title = (TextView) itemView.findViewById(R.id.tv_name);
        holder.info = (TextView) itemView.findViewById(R.id.tv_info);
        holder.button = (Button) itemView.findViewById(R.id.btn_exchange);

        itemView.setTag(holder);

        int margin = ViewUtils.dpToPx(itemView.getContext(), 4.0F);
        // The loading-failure drawable and a 4dp value are passed as display options, and the icon
        // loads asynchronously into the row.
        ImageLoader.getInstance().displayImage(item.getImg(), holder.icon, ImageLoader2.displayOptions(R.drawable.loading_fail_img, margin));
        // The item's point cost is formatted into the info line under the title.
        String point = String.format("需花费%s金币", item.getPoint());
        holder.title.setText(item.getTitle());
        holder.info.setText(point);
        holder.button.setOnClickListener(this);
        holder.button.setTag(item);

        parent.addView(itemView);
    }

    /**
     * Adds rows in list order with a divider only between consecutive rows, so three items give
     * item, divider, item, divider, item. Existing children of parentView are kept, so calling
     * this twice appends the rows again.
     */
    void updateViews(ArrayList<ExchangeItem> items) {
        boolean first = true;
        for (ExchangeItem item : items) {
            if (first) {
                first = false;
            } else {
                addDivider(parentView);
            }
            addItemView(parentView, item);
        }
    }

    private void showNoPointDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.withTitle("金豆数量不足，快去做任务吧。");
        AlertDialogFragment dialogFragment = builder.build();
        dialogFragment.show(getFragmentManager(), "no point");
    }

    /**
     * Type "2" opens the exchange page and type "3" opens the recharge URL. Any other type opens
     * nothing but is still logged. A null type throws NullPointerException.
     */
    private void handleItemClick(ExchangeItem item) {
        if (item.getType().equals("2")) {
            openExchangeWeb(item);
        } else if (item.getType().equals("3")) {
            openOtherWeb(item);
        }
        Log.d("dev", "exchange name =" + item.getTitle());
    }

    public void loadExchangeList() {
        ExchangeListRequest request = new ExchangeListRequest(this, ExchangeListResp.class, getActivity());
        RequestCenter.loadExchangeList(request);
    }

    public void exchange(ExchangeItem item) {
        handleItemClick(item);
    }

    /**
     * Parses the user's points from the hosting VipClubActivity and the item's cost as integers.
     * For example, 120 owned against 150 needed shows the not-enough dialog and returns false,
     * while 150 against 150 passes. Non-numeric text throws NumberFormatException, and the host
     * must be a VipClubActivity.
     */
    public boolean checkPoints(String needPoint) {
        boolean havePoint;
        int myPoint = Integer.valueOf(((VipClubActivity) getActivity()).getVipInfo().getPoints());
        int reqPoint = Integer.valueOf(needPoint);
        if (myPoint >= reqPoint) {
            havePoint = true;
        } else {
            //exchange failed
            showNoPointDialog();
            havePoint = false;
        }

        return havePoint;
    }

    /**
     * WebActivity receives both the item and the exchange URL as extras. openOtherWeb differs only
     * in passing the recharge URL.
     */
    public void openExchangeWeb(ExchangeItem item) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("exchangeItem", item);
        intent.putExtra("openUrl", ApiUrls2.objectUrl);
        startActivity(intent);
    }

    public void openOtherWeb(ExchangeItem item) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("exchangeItem", item);
        intent.putExtra("openUrl", ApiUrls2.rechargeUrl);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The tag set in addItemView is posted rather than handled here; it comes back through
        // onEventMainThread, where the point check runs.
        ExchangeItem item = (ExchangeItem) v.getTag();
        EventBus.getDefault().post(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_exchange_list, container, false);
        ButterKnife.bind(this, view);

        // An empty cache means no list has arrived yet. A recreated view with cached items reuses
        // them without a new request.
        if (items.size() == 0) {
            loadExchangeList();
        } else {
            updateViews(items);
        }

        return view;
    }

    public void onEventMainThread(ExchangeItem item) {
        if (item != null && checkPoints(item.getPoint())) {
            exchange(item);
        }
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
}
