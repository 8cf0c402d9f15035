/*
 * Shows a custom Toast near the bottom centre, with either a text layout or a text-and-image
 * layout. Each show method inflates a fresh layout into the shared fields, packs the text and a
 * time flag into a Message and sends it to handler, which fills the text, attaches the view to the
 * single reused Toast and shows it. The what code picks the layout: 1 for text only, any other
 * value for the image variant.
 */
package com.zenvira.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.R;

public class BuildToast {

    /**
     * One Toast reused by all calls; each message replaces its view, duration and gravity.
     */
    Toast toast;
    private LayoutInflater inflater;
    View view;
    TextView textView;

    View viewWithImage;
    TextView textWithImageView;


    public BuildToast(Context context){
        toast = new Toast(context);
        inflater = LayoutInflater.from(context);
    }

    private void initView(){
        view = inflater.inflate(R.layout.toast_layout, null);
        textView = (TextView) view.findViewById(R.id.content);
    }

    private void initViewWithImage(){
        viewWithImage = inflater.inflate(R.layout.toastwithimage_layout, null);
        textWithImageView = (TextView) viewWithImage.findViewById(R.id.content);
    }

    public void showToast(String info) {
        initView();
        Message msg = Message.obtain();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        // An empty time makes the handler pick the short duration.
        bundle.putString("time", "");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void showToast(String info, String time) {
        initView();
        Message msg = Message.obtain();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        // Any non-empty time selects LENGTH_LONG; its content is not otherwise read.
        bundle.putString("time", time);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void showToastWithImage(String info) {
        initViewWithImage();
        Message msg = Message.obtain();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        bundle.putString("time", "");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this object, and messages are handled there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                textView.setText(msg.getData().getString("info"));
                toast.setView(view);
            } else {
                textWithImageView.setText(msg.getData().getString("info"));
                toast.setView(viewWithImage);
            }
            if (TextUtils.isEmpty(msg.getData().getString("time"))) {
                toast.setDuration(Toast.LENGTH_SHORT);
            } else {
                toast.setDuration(Toast.LENGTH_LONG);
            }
            // Bottom and horizontally centred, raised 100 pixels from the bottom edge.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
            toast.show();
        };
    };
}
