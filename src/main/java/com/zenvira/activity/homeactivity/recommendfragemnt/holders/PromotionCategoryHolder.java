/*
 * Draws a two-tab header and keeps the highlighted tab in step with the checked flags of the two
 * PromotionCategory items it is bound to. bindData reads which item is checked, paints that tab,
 * and tags each tab button with a new PromotionCategory of type "1" or "2". A tap repaints the
 * tabs from the tag's type and passes that tag, not a bound item, to the listener. selectFirst and
 * selectSecond write the checked flags back into the bound items, so the list passed in keeps the
 * choice for the next bind.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.promotion.bean.PromotionCategory;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

import java.util.ArrayList;

public class PromotionCategoryHolder extends BaseHolder{
    private TextView leftText;
    private TextView rightText;
    private View leftIndicator;
    private View rightIndicator;

    /**
     * Chooses which tab bindData paints. It starts on the first tab, and only bindData changes it;
     * taps change the bound items' flags instead.
     */
    boolean firstChecked = true;
    PromotionCategory firstCategory;
    PromotionCategory secondCategory;
    LinearLayout leftButton;
    LinearLayout rightButton;
    /**
     * Adapter position from the latest bind.
     */
    int position;
    private PromotionCategoryHolder(View itemView, OnItemClickListener listener) {
        super(itemView,listener);
        leftButton = (LinearLayout) itemView.findViewById(R.id.headbuttonleft);
        rightButton = (LinearLayout) itemView.findViewById(R.id.headbuttonright);
        leftText = (TextView) itemView.findViewById(R.id.headlefttext);
        rightText = (TextView) itemView.findViewById(R.id.headrighttext);
        leftIndicator = itemView.findViewById(R.id.headleftview);
        rightIndicator = itemView.findViewById(R.id.headrightview);
    }

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_category, parent, false);
        return new PromotionCategoryHolder(itemView,listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle payload) {
        this.position = position;
        // Any list size other than two skips this block, so the previous categories and
        // firstChecked stay in use. Both elements must be PromotionCategory instances or the cast
        // throws. If both are checked, the second wins because its test runs last. If neither is
        // checked, firstChecked keeps its old value.
        if(data != null && data.size() == 2){
            firstCategory = (PromotionCategory) data.get(0);
            secondCategory = (PromotionCategory) data.get(1);
            if (firstCategory.isChecked()){
                firstChecked = true;
            }
            if (secondCategory.isChecked()){
                firstChecked = false;
            }
        }
        if (firstChecked){
            selectFirst();
        }
        else {
            selectSecond();
        }
        // Fresh tag objects carry only the tab type, so the listener learns which tab was tapped
        // rather than which bound item it belongs to.
        leftButton.setTag(new PromotionCategory("1"));
        leftButton.setOnClickListener(this);
        rightButton.setTag(new PromotionCategory("2"));
        rightButton.setOnClickListener(this);
    }

    /**
     * Besides repainting, this clears the first item's checked flag and sets the second's. Null
     * items, as before any two-item bind, are skipped.
     */
    private void selectSecond() {
        //选择第二个
        if(firstCategory != null){
            firstCategory.setChecked(false);
        }
        if(secondCategory != null){
            secondCategory.setChecked(true);
        }
        // The unselected tab gets the gray text color and no indicator; the selected one gets the
        // accent color and a visible indicator.
        leftText.setTextColor(Color.parseColor("#ff666666"));
        leftIndicator.setVisibility(View.GONE);
        rightText.setTextColor(Color.parseColor("#40c2d2"));
        rightIndicator.setVisibility(View.VISIBLE);
    }

    private void selectFirst() {
        //选择第一个
        if(firstCategory != null){
            firstCategory.setChecked(true);
        }
        if(secondCategory != null){
            secondCategory.setChecked(false);
        }
        leftText.setTextColor(Color.parseColor("#40c2d2"));
        leftIndicator.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.parseColor("#ff666666"));
        rightIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // With no listener, a tap does not even switch the highlighted tab.
        if (listener != null){
            Object obj = v.getTag();
            if (obj != null && obj instanceof PromotionCategory){
                PromotionCategory category = (PromotionCategory) obj;
                // Type "1" selects the left tab; any other type, which here can only be "2",
                // selects the right one.
                if(category.getCategoryType().equals("1")){
                    selectFirst();
                }
                else {
                    selectSecond();
                }
                // The listener is called after the repaint, so the header already shows the new
                // tab when it runs.
                listener.onItemClick(category);
            }
        }
    }
}
