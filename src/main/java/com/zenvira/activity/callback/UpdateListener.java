/*
 * Two boolean callbacks, both implemented by BaseHomeActivity to open its update dialog.
 */
package com.zenvira.activity.callback;

public interface UpdateListener {
    void isUpdateListener(boolean flag);

    void isUpdatingListener(boolean flag);
}
