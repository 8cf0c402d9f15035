/*
 * Shows one featured subject as an image, a title and an HTML-formatted description, and reports
 * taps on the whole row to the OnItemClickListener. bindData uses only the first item and loads
 * its image through the application's image loader. It stores the item as the container's tag, and
 * onClick reads that tag back to tell the listener which item was tapped.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;

import java.util.ArrayList;

public class ExcellentSubjectHolder extends BaseHolder {

    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    /**
     * The adapter position from the latest bindData. It is stored before the empty check, so it
     * updates even when nothing else is bound.
     */
    int position;
    LinearLayout container;


    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_excellent_subject, parent, false);
        return new ExcellentSubjectHolder(view, listener);
    }


    private ExcellentSubjectHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        imageView = (ImageView) itemView.findViewById(R.id.iv);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        subtitleView = (TextView) itemView.findViewById(R.id.tv_subtitle);
        container = (LinearLayout) itemView.findViewById(R.id.linearlayout);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle args) {
        this.position = position;
        // A null or empty list leaves the views and the click tag from any earlier bind in place.
        if (data == null || data.size() == 0) return;

        OneItem item = data.get(0);

        MkApplication.getInstance().getImageLoader().displayImage(item.getImgurl(), imageView, R.drawable.default_720_250);
        titleView.setText(item.getTitle());

        // Any exception while building the subtitle is swallowed, including one from a null
        // description. The subtitle then keeps its old text, and the click wiring below still
        // runs.
        try {
            // Full-width exclamation marks, question marks and commas become ASCII characters
            // before the text is parsed as HTML, and each question mark also gets a trailing
            // space.
            subtitleView.setText(Html.fromHtml(item.getDescription().replace("！", "!").replace("？", "? ").replace("，", ",")));
        } catch (Exception e) {
        }
        container.setOnClickListener(this);
        container.setTag(item);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            Object tag = v.getTag();
            if (tag == null) return;
            if (tag instanceof OneItem) {
                listener.onItemClick((OneItem) tag);
            }
        }
    }
}
