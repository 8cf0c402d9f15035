/*
 * Screen with a balance view and a checkout button; the checkout button opens WebActivity on the
 * withdraw URL. The title bar's right text is wired to OpenWebClickListener, and the left tab to
 * LingyongqianFinishListener. The VIP info is requested on every onResume, and VipInfoCallback
 * receives the VipInfoResp. bindVaryView is given the content layout and
 * LingyongqianActionListener.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.WebActivity;
import com.zenvira.activity.mine.bean.VipInfoResp;
import com.zenvira.request.RequestCenter;
import com.zenvira.util2.ApiUrls2;
import com.zenvira.view.TopTitleLayout;

public class LingyongqianActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout contentLayout;
    TextView balanceText;
    private Button checkoutButton;
    public TopTitleLayout titleLayout;
    /**
     * A currency sign followed by a space, meant to go before an amount.
     */
    String currencySymbol = "¥ ";


    /**
     * Declared final, so subclasses cannot replace the request; each call creates a new
     * VipInfoCallback bound to this activity.
     */
    final void loadVipInfo() {
        RequestCenter.loadVipInfo(new VipInfoCallback(this, VipInfoResp.class, this));
    }

    protected void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("零用钱");
        RelativeLayout title_left_rlb = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);
        title_left_rlb.setOnClickListener(new LingyongqianFinishListener(this));
        titleLayout.getTxt_right().setVisibility(View.VISIBLE);
        titleLayout.getTxt_right().setText("交易记录");
        titleLayout.getTxt_right().setOnClickListener(new OpenWebClickListener(this));

        contentLayout = (LinearLayout) findViewById(R.id.llview);
        balanceText = (TextView) findViewById(R.id.crash);
        checkoutButton = (Button) findViewById(R.id.checkout);
        checkoutButton.setOnClickListener(this);

        bindVaryView(contentLayout, new LingyongqianActionListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the checkout button is handled; any other id does nothing here.
        switch (v.getId()) {
            case R.id.checkout:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("openUrl", ApiUrls2.withdrawUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lingyongqian);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested again whenever the screen returns to the foreground, for example after the
        // withdraw web page closes.
        loadVipInfo();
    }
}
