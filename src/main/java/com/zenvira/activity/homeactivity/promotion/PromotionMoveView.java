/*
 * Draggable floating view for PromotionFragment. A click opens TopicThemeRankActivity with a fixed
 * title, an empty typename and parenttype "dituiactivity".
 */
package com.zenvira.activity.homeactivity.promotion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvira.activity.Topic.TopicThemeRankActivity;
import com.zenvira.view.MoveView;

class PromotionMoveView extends MoveView {

    final PromotionFragment fragment;

    PromotionMoveView(PromotionFragment promotionFragment, View view, Context context) {
        super(view, context);
        this.fragment = promotionFragment;
    }

    @Override
    public void initClick() {
        // A click is ignored while isMove is true, so ending a drag does not open the screen.
        if (!isMove) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), TopicThemeRankActivity.class);
            intent.putExtra("title", "活动体验");
            intent.putExtra("typename", "");
            intent.putExtra("parenttype", "dituiactivity");
            fragment.getActivity().startActivity(intent);
        }
    }
}
