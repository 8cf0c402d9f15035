/*
 * Opens SoftFenLeiDetailsActivity when its view is tapped. It passes the title and cid captured
 * when the listener was created as the "title" and "cid" extras.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvira.activity.homeactivity.softwarefragment.SoftFenLeiDetailsActivity;

class SameTitleClickListener implements View.OnClickListener {
    final SearchSameTitleHolder holder;
    final String title;
    final String cid;
    SameTitleClickListener(SearchSameTitleHolder searchSameTitleHolder, String title, String cid) {
        this.holder = searchSameTitleHolder;
        this.title = title;
        this.cid = cid;
    }
    @Override
    public void onClick(View v) {
        // The launch uses the context of the holder's rightNotice view. title and cid are null
        // when the bind that created this listener had no title in its payload.
        Intent mIntent = new Intent(holder.rightNotice.getContext(),
                SoftFenLeiDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("cid", cid);
        mIntent.putExtras(bundle);
        holder.rightNotice.getContext().startActivity(mIntent);
    }
}
