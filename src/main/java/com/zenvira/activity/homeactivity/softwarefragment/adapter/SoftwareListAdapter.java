/*
 * Feeds a RecyclerView from a list of NormalBaseBean rows, where each row carries a type string
 * and a payload list whose first element is the row's data. getItemViewType turns the type string
 * into an int with BaseType.convertS2I, and onCreateViewHolder turns it back with convertI2S so
 * HolderFactory2 can pick the matching BaseViewHolder. That holder then binds itself from the
 * whole list and its position. Rows bound at or below the highest position seen so far skip the
 * entrance-animator step, and enableAnimator switches that step off.
 */
package com.zenvira.activity.homeactivity.softwarefragment.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.decoration.AnimatorToggle;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.softwarefragment.holder.BaseViewHolder;
import com.zenvira.activity.homeactivity.softwarefragment.holder.HolderFactory2;
import com.zenvira.activity.homeactivity.softwarefragment.bean.BaseType;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.util2.ViewUtils;
import com.zenvira.model.RecommendInfo;
import com.zenvira.view.anim.ViewPropertyObjectAnimator;

import java.util.ArrayList;

/**
 * 该类为软件类型列表Adapter
 */
public class SoftwareListAdapter extends RecyclerView.Adapter implements
        AnimatorToggle{

    /**
     * Must hold NormalBaseBean elements, because getItemViewType, getItem and getOneItem cast each
     * element without checking.
     */
    ArrayList<?> items;

    Class itemClass;

    /**
     * Highest position that has gone through the entrance-animator step; starting at 5 keeps
     * positions 0 to 5 out of it.
     */
    private int lastPosition = 5;

    private boolean animationEnabled = true;


    ItemListener listener;

    public SoftwareListAdapter(ArrayList<?> items, Class itemClass, ItemListener listener) {
        this.items = items;
        this.itemClass = itemClass;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 获取不同ViewHolder
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType){
        // A new HolderFactory2 is made per call; the int view type is mapped back to the type
        // string that getItemViewType encoded.
        return new HolderFactory2().createHolder(parent,BaseType.convertI2S(viewType),listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder)holder,position);
    }

    /**
     * 调用BaseViewHolder的bind方法
     */
    public void bindHolder(BaseViewHolder holder,int position){
        holder.bind(items, position);
        // Only positions beyond lastPosition qualify, and lastPosition then moves up, so each
        // position passes at most once while scrolling down: binding 6, then 4, then 7 runs the
        // step for 6 and 7 but not for 4.
        if(position >0 && position > lastPosition&&animationEnabled){
            Animator[] animators = createEntranceAnimators(holder.itemView);
            // 动画已创建但未启动
            for (Animator animator : animators) {
            }
            lastPosition = position;
        }
    }

    public void setItems(ArrayList<?> items){
        this.items = items;
    }

    @Override
    public void enableAnimator(boolean enable) {
        this.animationEnabled = enable;
    }


    public Animator[] createEntranceAnimators(View v) {
        int initialMargin = ViewUtils.dpToPx(v.getContext(), 40);
        ObjectAnimator anim = ViewPropertyObjectAnimator.animate(v)
                .topMarginFrom(initialMargin)
                .setDuration(400)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .get();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v,"scrollY",400f,0f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(v,"alpha",0.9f,1f);
        anim2.setDuration(400);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim3.setDuration(400);
        anim3.setInterpolator(new AccelerateDecelerateInterpolator());
        // The array holds the top-margin animator, which starts from 40 dp converted to pixels,
        // and the alpha animator from 0.9 to 1; both run 400 ms on an accelerate-decelerate curve.
        return new Animator[]{anim,anim3};
    }

    @Override
    public int getItemViewType(int position) {
        return BaseType.convertS2I(((NormalBaseBean)items.get(position)).getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public OneItem getOneItem(int position){
        NormalBaseBean normalBean = (NormalBaseBean)items.get(position);
        OneItem oneItem = null;
        // Only the first payload element is checked: a OneItem is returned as it is, a
        // RecommendInfo is copied into a new OneItem (package name, apk URL, apkname as name), and
        // any other type gives null. An empty payload list throws IndexOutOfBoundsException at
        // get(0).
        if(normalBean.getList().get(0) instanceof  OneItem)
            oneItem = (OneItem)normalBean.getList().get(0);
        else if(normalBean.getList().get(0) instanceof  RecommendInfo){
            RecommendInfo rec = (RecommendInfo)normalBean.getList().get(0);
            oneItem = new OneItem();
            oneItem.setPackagename(rec.getPackagename());
            oneItem.setApkurl(rec.getApkurl());
            oneItem.setName(rec.getApkname());
        }
        return oneItem;
    }

    /**
     * 根据position获取对应条目的数据
     */
    public Object getItem(int position){
        // Same index-0 rule and empty-list failure as getOneItem, but the element is returned
        // uncast.
        return ((NormalBaseBean)items.get(position)).getList().get(0);
    }
}
