/*
 * Shows the top strip of category tiles. For the row at adapter position 0 it clears its
 * LinearLayout root and adds one tile per ClassicTextInfo, each with an icon, a title and a
 * listener that hands the whole info to the callback.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicTextInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.application.MkApplication;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTopHolder extends BaseViewHolder {
    Context context;
    LinearLayout container;
    ClassifyTopItemViews topItemViews;

    private ClassifyTopHolder(View itemView,ItemListener listener, Context context) {
        super(itemView,listener);
        this.context = context;
        container = (LinearLayout) itemView;
        container.setWeightSum(4f);
    }

    public static BaseViewHolder create(ViewGroup parent,ItemListener listener) {
        int layoutId = R.layout.feilei_top;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false);
        return new ClassifyTopHolder(v,listener,parent.getContext());
    }

    private void addTopItem(ClassicTextInfo classic){
        // Inflated with no parent, so the tile's layout params are set explicitly further down.
        View topItemView = LayoutInflater.from(context).inflate(R.layout.feilei_list_top_item,null);
        // Replaced for each tile, so the field ends up pointing at the last tile; each tile keeps
        // its own views in its tag.
        topItemViews = new ClassifyTopItemViews(this);
        topItemViews.icon = (ImageView)topItemView.findViewById(R.id.image);
        topItemViews.label = (TextView)topItemView.findViewById(R.id.imagetext);
        topItemView.setTag(topItemViews);
        MkApplication.getInstance().getImageLoader().loadImage(classic.getImgurl(), topItemViews.icon, R.drawable.loading_fail_img);
        WindowManager wm = (WindowManager) MkApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        // Each tile gets a fixed width of a quarter of the default display width in pixels, so
        // four tiles span the screen. On a 1080 px display each tile is 270 px, and integer
        // division drops the remainder (1081 / 4 is also 270).
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width/4, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 10, 0, 15);
        topItemView.setLayoutParams(lp);
        topItemView.setOnClickListener(new ClassifyTopClickListener(this,classic));
        topItemViews.label.setText(classic.getTitle());
        container.addView(topItemView);
    }


    @Override
    public void bind(List<?> items, int position) {
        if(items==null||items.size()==0)
            return ;

        ArrayList<NormalBaseBean> normalList = (ArrayList<NormalBaseBean>)items;
        ArrayList<?> classicList = normalList.get(position).getList();
        //顶部Top列表
        if(position == 0){
            container.removeAllViews();
            for(int i=0;i<classicList.size();i++)
                addTopItem((ClassicTextInfo) classicList.get(i));
        }

    }
}
