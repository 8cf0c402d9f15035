/*
 * Shows a title row whose text sits over a background image, both taken from the first MustDetails
 * entry in a NormalBaseBean list. bind acts only when the row's type is TYPE_MUSTTITLE. It sets
 * the title text, loads the background through the application's image loader, and colours the
 * text from the entry's fcolor string.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.softwarefragment.bean.BaseType;
import com.zenvira.activity.homeactivity.softwarefragment.bean.MustDefault;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.application.MkApplication;

import java.util.ArrayList;
import java.util.List;

public class MustTitleHolder extends BaseViewHolder {

    TextView titleView;
    ImageView backgroundView;

    private MustTitleHolder(View itemView, ItemListener listener, Context context) {
        super(itemView, listener);
        titleView = (TextView) itemView.findViewById(R.id.musttitle);
        backgroundView = (ImageView) itemView.findViewById(R.id.imgback);
    }

    public static MustTitleHolder create(ViewGroup parent, ItemListener listener) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.must_title, parent, false);
        return new MustTitleHolder(viewItem, listener, parent.getContext());
    }

    @Override
    public void bind(List<?> datas, int position) {
        if (datas != null && datas.size() != 0) {
            ArrayList<NormalBaseBean> beans = (ArrayList<NormalBaseBean>) datas;
            // This cast does not check element types; the elements are read as MustDetails only
            // inside the type check below.
            ArrayList<MustDefault.MustDetails> details = (ArrayList<MustDefault.MustDetails>) beans.get(position).getList();
            // For any other type nothing is set, so the views keep what an earlier bind gave them;
            // a null type throws NullPointerException here.
            if (beans.get(position).getType().equals(BaseType.TYPE_MUSTTITLE)) {
                titleView.setText(details.get(0).getTitle());
                MkApplication.getInstance().getImageLoader().displayImage(details.get(0).getBackground(), backgroundView, R.drawable.load_failed);
                // Color.parseColor accepts forms such as "#RRGGBB" or known colour names and
                // throws IllegalArgumentException on an unknown name or malformed hex.
                titleView.setTextColor(Color.parseColor(details.get(0).getFcolor()));
            }
        }
    }
}
