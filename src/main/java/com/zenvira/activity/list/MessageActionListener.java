/*
 * Callback for message rows, receiving the position of the row deleted or opened.
 */
package com.zenvira.activity.list;

public interface MessageActionListener {
    void onItemDelete(int position);

    void onItemOpen(int position);
}
