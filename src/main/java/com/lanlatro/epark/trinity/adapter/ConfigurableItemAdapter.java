/*
 * Shows only the ItemConfigure entries whose isShow() is true. The count and the position lookup
 * both skip hidden entries, so positions refer to visible items only. Lookup scans the list from
 * the start on every call, and subclasses can change what counts as visible by overriding
 * isVisible.
 */
package com.lanlatro.epark.trinity.adapter;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Iterator;
import java.util.List;

public class ConfigurableItemAdapter extends MultiItemTypeAdapter<ItemConfigure> {

    public ConfigurableItemAdapter(Context context, List<ItemConfigure> list) {
        super(context, list);
    }

    @Override
    public int getListCount() {
        int itemCount = 0;
        // A null list gives a count of 0.
        if (mList != null) {
            for (ItemConfigure configure : mList) {
                if (isVisible(configure)) {
                    itemCount++;
                }
            }
        }
        return itemCount;
    }

    @Override
    public ItemConfigure getListItem(int position) {
        return getItemAt(position);
    }

    // position counts only the visible items
    public ItemConfigure getItemAt(int position) {
        // Example: for [A hidden, B, C], position 1 skips A, passes B while raising current from 0
        // to 1, and returns C.
        int current = 0;
        if (mList != null) {
            Iterator<ItemConfigure> iterator = mList.iterator();
            while (iterator.hasNext()) {
                ItemConfigure configure = iterator.next();
                if (isVisible(configure)) {
                    if (current != position) {
                        current++;
                    } else {
                        return configure;
                    }
                }
            }
        }
        // Reached when mList is null or when position is at or past the number of visible items.
        // The lookup is then handed to the superclass unchanged.
        return super.getListItem(position);
    }

    protected boolean isVisible(ItemConfigure configure) {
        return configure.isShow();
    }
}
