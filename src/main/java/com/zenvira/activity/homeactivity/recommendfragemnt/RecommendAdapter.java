/*
 * RecyclerView adapter for the recommend lists, backed by a RecommendItemList that holds the item
 * groups. Each position's string type becomes an int view type through ExcellentItem.convertS2I.
 * It is turned back with convertI2S when ViewHolderFactory builds the holder, so the two
 * conversions must round-trip. Binding passes the position's item data to the holder, together
 * with a Bundle holding the background image, title and cid. Positions beyond lastAnimatedPosition
 * advance that marker and get animators built for their view.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zenvira.activity.homeactivity.decoration.AnimatorToggle;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.holders.BaseHolder;
import com.zenvira.activity.homeactivity.recommendfragemnt.holders.ViewHolderFactory;
import com.zenvira.util2.ViewUtils;
import com.zenvira.view.anim.ViewPropertyObjectAnimator;

import java.util.ArrayList;

public class RecommendAdapter extends RecyclerView.Adapter implements AnimatorToggle{
    /**
     * Passed to each new holder; holders created before this is set receive null.
     */
    private OnItemClickListener itemEvents;
    /**
     * Starts at 5, so positions 0 to 5 never count, the first position that can count is 6, and
     * each later bind must exceed the previous marker.
     */
    private int lastAnimatedPosition=5;
    private boolean animationEnabled = true;
    private RecommendItemList dataStore;

    public RecommendAdapter(ArrayList<ExcellentItem> data) {
        this.dataStore = new RecommendItemList(data);
    }

    @Override
    public int getItemCount() {
        return dataStore.getCount();
    }



    public int indexOfType(String type){
        return dataStore.findPositionByPackage(type);
    }



    public BaseHolder createItemHolder(ViewGroup viewGroup, int i) {
        return ViewHolderFactory.create(ExcellentItem.convertI2S(i), viewGroup, itemEvents);
    }

    public void updateItem(int position,ExcellentItem item){
        dataStore.addItem(position, item);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((BaseHolder) holder, i);
    }

    public void setItemEvents(OnItemClickListener e){
        this.itemEvents = e;
    }



    public void bindItem(BaseHolder holder, int index) {
        holder.setPosition(dataStore.getFirstListIndex());
        Bundle bundle = new Bundle();
        // These Bundle keys are read by the holder, and the background image, title and cid all
        // come from the group at this index.
        bundle.putString("title_bg_img", dataStore.getBgImage(index));
        bundle.putString("item_title", dataStore.getItem(index).getTitle());
        bundle.putString("item_cid", dataStore.getItem(index).getCid());
        holder.bindData(dataStore.getItemData(index), index, bundle);
        // Only moving forward past the marker counts: binding 8 after 6 raises the marker to 8,
        // and binding 7 after that does nothing.
        if(index > 0 && index > lastAnimatedPosition && animationEnabled) {
            for (Animator animator : createAnimators(holder.itemView)) {
            }
            lastAnimatedPosition = index;
        }
    }

    public void setItems(ArrayList<ExcellentItem> data) {
        dataStore.addItems(data);
    }

    @Override
    public void enableAnimator(boolean enable) {
        animationEnabled = enable;
    }

    public Animator[] createAnimators(View view) {
        // 40 dp is converted to pixels for the starting top margin, so the slide distance scales
        // with screen density.
        int offset = ViewUtils.dpToPx(view.getContext(), 40);

        int duration = 400;
        ObjectAnimator anim1 = ViewPropertyObjectAnimator.animate(view).
                topMarginFrom(offset).setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator()).get();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scrollY", 400, 0);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "alpha", 0.9f, 1.0f);

        anim2.setDuration(duration);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());

        anim3.setDuration(duration);
        anim3.setDuration(duration);
        anim3.setInterpolator(new AccelerateDecelerateInterpolator());
        // anim1 slides the top margin in from the 40 dp offset, and anim3 fades alpha from 0.9 to
        // 1, both over 400 ms.
        return new Animator[]{anim1, anim3};

    }

    @Override
    public int getItemViewType(int position) {
        return ExcellentItem.convertS2I(dataStore.getType2(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }



    public void clearItems() {
        dataStore.clearAll();
    }

    public ArrayList<OneItem> getOneItems(int position) {
        return dataStore.getItemData(position);
    }

    public void removeItem(int index) {
        dataStore.truncateFrom(index);
    }

    public ExcellentItem getItem(int index) {
        return dataStore.getItem(index);
    }
}
