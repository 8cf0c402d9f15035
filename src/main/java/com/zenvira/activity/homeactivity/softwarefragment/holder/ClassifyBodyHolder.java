/*
 * Builds the category list block: for the row at adapter position 1 it clears its LinearLayout
 * root and inflates one category row per ClassicTextInfo in the payload. Each row shows an image,
 * a title and up to six child labels. Tapping the title area sends the category id and title to
 * the callback; tapping a label sends that child and the category title.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicTextInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.FeiLeiChildInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.application.MkApplication;

import java.util.ArrayList;
import java.util.List;

public class ClassifyBodyHolder extends BaseViewHolder {
    Context context;
    LinearLayout container;
    ClassifyItemViews itemViews;
    List<TextView> textViews = new ArrayList<>();

    public ClassifyBodyHolder(View itemView, ItemListener listener, Context context) {
        super(itemView, listener);
        container = (LinearLayout) itemView;
        this.context = context;
    }

    public static BaseViewHolder create(ViewGroup parent,ItemListener listener) {
        int layoutId = R.layout.feilei_body;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false);
        return new ClassifyBodyHolder(v,listener,parent.getContext());
    }

    private void bindClassicItem(ClassicTextInfo classic){
        // itemViews is replaced for each row, so after binding it refers to the last row only;
        // each row keeps its own ClassifyItemViews as its view tag.
        itemViews = new ClassifyItemViews(this);
        // Inflated with no parent, so the layout params of the row's root are set by hand below.
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.feilei_list_item,null);
        // textViews is reused across rows, and clearing it here leaves only this row's six labels
        // in it.
        textViews.clear();
        itemViews.label0 = (TextView)itemLayout.findViewById(R.id.text0);  textViews.add(itemViews.label0);
        itemViews.label1 = (TextView)itemLayout.findViewById(R.id.text1);  textViews.add(itemViews.label1);
        itemViews.label2 = (TextView)itemLayout.findViewById(R.id.text2);  textViews.add(itemViews.label2);
        itemViews.label3 = (TextView)itemLayout.findViewById(R.id.text3);  textViews.add(itemViews.label3);
        itemViews.label4 = (TextView)itemLayout.findViewById(R.id.text4);  textViews.add(itemViews.label4);
        itemViews.label5 = (TextView)itemLayout.findViewById(R.id.text5);  textViews.add(itemViews.label5);
        itemViews.image = (ImageView)itemLayout.findViewById(R.id.pic);
        itemViews.title = (TextView)itemLayout.findViewById(R.id.title);
        itemViews.container = (LinearLayout)itemLayout.findViewById(R.id.letflin);
        itemLayout.setTag(itemViews);

        MkApplication.getInstance().getImageLoader().loadImage(classic.getImgurl(), itemViews.image, R.drawable.loading_fail_img);
        itemViews.title.setText(classic.getTitle());
        itemViews.container.setOnClickListener(new ClassicTitleClickListener(this,classic.getCid(),classic.getTitle()));
        //添加子条目
        for(int i=0;i<Math.min(classic.getChild().size(), textViews.size());i++){
            textViews.get(i).setText(classic.getChild().get(i).getTitle());
            textViews.get(i).setOnClickListener(new ChildItemClickListener(this,classic.getChild().get(i),classic.getTitle()));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Full width and wrap height, with 10 px above and below; setMargins takes pixels, not dp.
        lp.setMargins(0, 10, 0, 10);
        itemLayout.setLayoutParams(lp);
        container.addView(itemLayout);
    }

    @Override
    public void bind(List<?> items, int position) {
        if(items==null||items.size()==0)
            return ;

        ArrayList<NormalBaseBean> normalList = (ArrayList<NormalBaseBean>)items;
        ArrayList<?> classicList = normalList.get(position).getList();
        //经典列表
        if(position == 1){
            container.removeAllViews();
            for(int i=0;i<classicList.size();i++)
                bindClassicItem((ClassicTextInfo) classicList.get(i));
        }
    }
}
