/*
 * Builds the view holder for a row type name by switching on the BaseType constants and calling
 * the matching holder's create method. A name that matches no case leaves the holder null. Any
 * exception thrown during creation is caught and also yields null, so callers must handle a null
 * result.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.ViewGroup;

import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.softwarefragment.bean.BaseType;

public class HolderFactory2 extends HolderFactory {
    @Override
    public <T extends BaseViewHolder> T createHolder(ViewGroup parent, String viewType, ItemListener listener) {
        BaseViewHolder holder = null;

        try {
            // A null viewType makes the String switch throw NullPointerException, which the catch
            // below turns into a null return.
            switch (viewType) {
                case BaseType.TYPE_CATEGORYTAB:
                    holder = ClassifyTopHolder.create(parent, listener);
                    break;
                case BaseType.TYPE_CATEGORYLIST:
                    holder = ClassifyBodyHolder.create(parent, listener);
                    break;
                case BaseType.TYPE_MUSTTITLE:
                    holder = MustTitleHolder.create(parent, listener);
                    break;
                case BaseType.TYPE_INDEXLIST:
                    holder = ExcellentItemHolder.create(parent, listener);
                    break;
                case BaseType.TYPE_MSGLIST:
                    holder = AppItemHolder.create(parent, listener);
                    break;
                case BaseType.TYPE_SOFTRANKINGCHILDINFO:
                    holder = ClassHeadHolder.create(parent, listener);
                    break;
                case BaseType.TYPE_GRIDEVIEWITEM:
                    holder = GridItemHolder.create(parent, listener);
                    break;
            }
        } catch (Exception e) {
        }

        // Unchecked cast: the caller chooses T, and a mismatch only fails where the result is
        // used.
        return (T) holder;
    }
}
