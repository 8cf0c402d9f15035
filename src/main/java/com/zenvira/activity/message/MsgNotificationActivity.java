/*
 * Shows one message that MessageCenterActivity passes as the serialized "msg_item" extra: its
 * title, content, time and, when present, its head image.
 */
package com.zenvira.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import imageloader.ImageLoader2;
import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.model.MessageItem;

/**
 * 消息详情
 */
public class MsgNotificationActivity extends BaseActivity {

    MessageItem message;

    private void showMessage(MessageItem item){
        ImageView iv = (ImageView) findViewById(R.id.iv);
        TextView msgTitle = (TextView) findViewById(R.id.msg_title);
        TextView time = (TextView) findViewById(R.id.msg_time);
        TextView content = (TextView) findViewById(R.id.info);

        msgTitle.setText(item.getTitle());
        content.setText(item.getContent());
        time.setText(item.getAddtime());

        String headimg = item.getHeadimg();
        // The image is loaded only for a non-empty headimg, with loading_fail_img passed to the
        // loader alongside it.
        if (!TextUtils.isEmpty(headimg)) {
            ImageLoader2.getInstance().displayImage(headimg,
                    iv, R.drawable.loading_fail_img);
        }
        toolbarTitle.setText("消息详情");
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_msg_notification);
        initToolbar(true);

        // Without an intent or the extra, message stays null and the layout is left unfilled apart
        // from the toolbar set by initToolbar.
        if (getIntent() != null) {
            message = (MessageItem) getIntent().getSerializableExtra("msg_item");
        }
        if (message != null) {
            showMessage(message);
        }
    }
}
