/*
 * Callbacks for tapping or long-pressing a list item, with or without its position.
 */
package com.zenvira.activity.homeactivity.decoration;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

public interface OnItemClickListener {
    void onItemClickAt(OneItem item, int position);

    void onItemLongClickAt(OneItem item, int position);

    void onItemClick(OneItem item);
}
