/*
 * Draggable lottery image for MineFragment. Its click is forwarded to handleItemClick with the
 * choujiangimage id. A logged-in user gets a web page there, and anyone else the login screen.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.content.Context;
import android.view.View;

import com.zenvira.R;
import com.zenvira.view.MoveView;

class ChoujiangMoveView extends MoveView {
    final MineFragment fragment;

    ChoujiangMoveView(MineFragment fragment, View view, Context context) {
        super(view, context);
        this.fragment = fragment;
    }

    @Override
    public void initClick() {
        // Counts as a click only when the view was not dragged
        if (!isMove) {
            fragment.handleItemClick(R.id.choujiangimage);
        }
    }
}
