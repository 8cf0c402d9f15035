/*
 * Keeps the recommend feed's source entries together with a derived display list in which each
 * "Indexlist" or "promotionlist" entry is split into one entry per app. Every change to the source
 * list rebuilds the display list, and the lookups by position (type, data, background image, item)
 * all index the display list. truncateFrom maps a display position back to the source list so both
 * stay in step.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.text.TextUtils;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

import java.util.ArrayList;

public class RecommendItemList
{


    public RecommendItemList(ArrayList<ExcellentItem> items)
    {
        firstListIndex = 0;
        // The caller's list is kept, not copied, so addItem, addItems, clearAll and truncateFrom
        // change it too.
        sourceItems = items;
        displayItems = buildDisplayList(items);
    }

    // Splits every "Indexlist"/"promotionlist" entry into one entry per app
    // and remembers the source index of the first such entry.
    private ArrayList<ExcellentItem> buildDisplayList(ArrayList<ExcellentItem> items)
    {
        // Example: source [banner, Indexlist with 3 apps, promotionlist with 2] gives 6 display
        // entries (the banner, 3 single-app Indexlist entries and 2 single-app promotionlist
        // entries) and firstListIndex 1. A list entry with no apps adds nothing but can still set
        // firstListIndex.
        ArrayList<ExcellentItem> result = new ArrayList<>();
        int index = 0;
        boolean found = false;
        for(ExcellentItem item : items)
        {
            if(!item.getType().equals("Indexlist") && !item.getType().equals("promotionlist"))
            {
                result.add(item);
            } else
            {
                for(OneItem oneItem : item.getData())
                {
                    ArrayList<OneItem> single = new ArrayList<>();
                    single.add(oneItem);
                    // Only data and type are copied, so other fields of the source entry, such as
                    // its background image, are not on the split entries.
                    ExcellentItem splitItem = new ExcellentItem();
                    splitItem.setData(single);
                    splitItem.setType(item.getType());
                    result.add(splitItem);
                }
                // firstListIndex is set only when a list entry exists, so a rebuild without one
                // keeps the previous value.
                if(!found)
                {
                    firstListIndex = index;
                    found = true;
                }
            }
            index++;
        }
        return result;
    }

    public int getCount()
    {
        return displayItems == null ? 0 : displayItems.size();
    }

    public int findPositionByPackage(String packageName)
    {
        // Checks only the first app of each display entry and keeps the last match. The result is
        // -1 when nothing matches, and also when any entry's data is empty, since get(0) then
        // throws.
        int position = -1;
        try
        {
            for(int i = 0; i < displayItems.size(); i++)
            {
                ExcellentItem item = displayItems.get(i);
                if(item.getData() != null)
                {
                    String itemPackage = item.getData().get(0).getPackagename();
                    if(!TextUtils.isEmpty(itemPackage) && itemPackage.equals(packageName))
                        position = i;
                }
            }
        }
        catch(Exception exception)
        {
            position = -1;
        }
        return position;
    }

    public String getType2(int i)
    {
        return displayItems.get(i).getType();
    }

    public void addItem(int i, ExcellentItem item)
    {
        // i is a source index, not a display position.
        sourceItems.add(i, item);
        displayItems = buildDisplayList(sourceItems);
    }

    public void addItems(ArrayList<ExcellentItem> items)
    {
        sourceItems.addAll(items);
        displayItems = buildDisplayList(sourceItems);
    }

    public ArrayList<OneItem> getItemData(int i)
    {
        return displayItems.get(i).getData();
    }

    public void clearAll()
    {
        // firstListIndex keeps its value.
        sourceItems.clear();
        displayItems.clear();
    }

    public int getFirstListIndex()
    {
        return firstListIndex;
    }

    public String getBgImage(int i)
    {
        return displayItems.get(i).getBgimg();
    }

    public ExcellentItem getItem(int i)
    {
        // A position at or past the end gives null; a negative one throws.
        return i >= displayItems.size() ? null : displayItems.get(i);
    }

    public void truncateFrom(int i)
    {
        // sourceItems is cut from the entry that holds display position i, while displayItems is
        // always cut. An i greater than displayItems.size() throws.
        int s = toSourceIndex(i);
        if(s < sourceItems.size())
            sourceItems.subList(s, sourceItems.size()).clear();
        displayItems.subList(i, displayItems.size()).clear();
    }

    // Maps a display position to the first source index to remove; a split entry cut in the
    // middle keeps only its apps before that position.
    private int toSourceIndex(int i)
    {
        int shown = 0;
        for(int s = 0; s < sourceItems.size(); s++)
        {
            ExcellentItem item = sourceItems.get(s);
            boolean split = item.getType().equals("Indexlist") || item.getType().equals("promotionlist");
            int size = split ? item.getData().size() : 1;
            if(shown + size > i)
            {
                if(i == shown)
                    return s;
                item.setData(new ArrayList<>(item.getData().subList(0, i - shown)));
                return s + 1;
            }
            shown += size;
        }
        return sourceItems.size();
    }

    ArrayList<ExcellentItem> sourceItems;
    ArrayList<ExcellentItem> displayItems;
    int firstListIndex;
}
