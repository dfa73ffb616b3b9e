/*
 * Gson-filled item with a key and a show flag, plus the linear search that the page models share.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * One configurable item: its key and whether it is shown.
 */
public class ItemConfigure {

    private String key;
    private boolean show;

    public String getKey() {
        return key;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * The item of this key in the list, or null.
     */
    static ItemConfigure find(List<ItemConfigure> items, String key) {
        if (items != null) {
            for (ItemConfigure item : items) {
                // The key is the receiver, so a null key throws, while an item whose own key is
                // null is skipped. On duplicates the first match wins.
                if (key.equals(item.getKey())) {
                    return item;
                }
            }
        }
        return null;
    }
}
