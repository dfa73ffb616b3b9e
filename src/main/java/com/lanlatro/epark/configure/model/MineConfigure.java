/*
 * Gson-filled model of the mine page: one item list, searched by key, that is null if absent.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * "Mine" page configuration.
 */
public class MineConfigure {

    private List<ItemConfigure> list;

    /**
     * The item of this key in this page's list, or null.
     */
    public ItemConfigure getItemConfigure(String key) {
        return ItemConfigure.find(list, key);
    }
}
