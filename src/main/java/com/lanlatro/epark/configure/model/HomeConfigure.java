/*
 * Gson-filled model of the home page with two item lists. Either list is null when absent from the
 * JSON, and both are searched by key through ItemConfigure.find.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * Home page configuration: its main list and its shortcut list.
 */
public class HomeConfigure {

    private List<ItemConfigure> list;
    private List<ItemConfigure> shortcutList;

    public List<ItemConfigure> getList() {
        return list;
    }

    public List<ItemConfigure> getShortcutList() {
        return shortcutList;
    }

    /**
     * The item of this key in the given list, or null.
     */
    public ItemConfigure getItemConfigure(List<ItemConfigure> items, String key) {
        return ItemConfigure.find(items, key);
    }
}
