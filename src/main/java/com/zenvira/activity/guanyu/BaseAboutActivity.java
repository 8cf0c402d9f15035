/*
 * Shows the About screen. initViews finds the title bar, three clickable rows, the company text
 * and the version label, and routes row clicks to onClick, which switches on the view id. The
 * protocol row opens ProtolActivity and the contact row opens WebActivity, each with an openUrl
 * extra taken from ApiUrls. The welcome row opens WelcomepageActivity. onCreate must set the
 * layout before initViews, because every lookup reads that layout.
 */
package com.zenvira.activity.guanyu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.WebActivity;
import com.zenvira.activity.login.ProtolActivity;
import com.zenvira.util2.ApiUrls;
import com.zenvira.view.TopTitleLayout;

public class BaseAboutActivity extends Activity implements View.OnClickListener {

    private RelativeLayout protocolLayout;
    private RelativeLayout contactLayout;
    private RelativeLayout welcomepageLayout;
    private TopTitleLayout titleLayout;

    private TextView versionTextView;
    private TextView safetextView;

    private void initViews() {

        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("关于");
        RelativeLayout lefttabLayout = (RelativeLayout) titleLayout
                .findViewById(R.id.lefttab);
        // The back area finishes this activity through AboutBackListener.
        lefttabLayout.setOnClickListener(new AboutBackListener(this));

        protocolLayout = (RelativeLayout) findViewById(R.id.protrol);
        protocolLayout.setOnClickListener(this);

        contactLayout = (RelativeLayout) findViewById(R.id.contantus);
        contactLayout.setOnClickListener(this);

        welcomepageLayout = (RelativeLayout) findViewById(R.id.welcomepage);
        welcomepageLayout.setOnClickListener(this);

        safetextView = (TextView) findViewById(R.id.safe);
        // companyInfo is a field initialiser, so it is already set when onCreate calls initViews.
        safetextView.setText(companyInfo);

        versionTextView = (TextView) findViewById(R.id.appcode);
        PackageInfo info = null;
        // If the package lookup throws, the version label is hidden instead of showing stale or
        // empty text.
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionTextView.setText(info.versionName);
        } catch (Exception e) {
            versionTextView.setVisibility(View.GONE);
        }
    }

    // 公司信息
    String companyInfo = "示例企业 " + "\nICP备00000000号-1 ©2015 Example Corp";

    @Override
    public void onClick(View v) {
        // Ids that are not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.protrol: {
                Intent intent = new Intent(this, ProtolActivity.class);
                // SINGLE_TOP reuses the target activity if it already sits at the top of the task,
                // instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("openUrl", ApiUrls.protocolUrl);
                startActivity(intent);
                break;
            }
            case R.id.contantus: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("openUrl", ApiUrls.aboutUrl);
                startActivity(intent);
                break;
            }
            case R.id.welcomepage: {
                startActivity(new Intent(BaseAboutActivity.this,
                        WelcomepageActivity.class));
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initViews casts and uses views that it finds in
        // this layout.
        setContentView(R.layout.activity_guanyu);
        initViews();
    }


}
