/*
 * Checks that ConfigurableItemAdapter counts and looks up only the items whose show flag is true.
 * The fixture is parsed by Gson into three ItemConfigure entries: A is hidden, and B and C are
 * shown.
 */
package com.lanlatro.epark.trinity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.lanlatro.epark.configure.model.ItemConfigure;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ConfigurableItemAdapterTest {

    private final List<ItemConfigure> items = Arrays.asList(new Gson().fromJson(
            "[{\"key\":\"A\",\"show\":false},{\"key\":\"B\",\"show\":true},{\"key\":\"C\",\"show\":true}]",
            ItemConfigure[].class));

    @Test
    public void countsAndIndexesOnlyVisibleItems() {
        ConfigurableItemAdapter adapter = new ConfigurableItemAdapter(null, items);
        assertEquals(2, adapter.getListCount());
        // Visible position 0 is B, which sits at list index 1.
        assertSame(items.get(1), adapter.getListItem(0));
        assertSame(items.get(2), adapter.getListItem(1));
    }

    @Test
    public void nullListCountsZeroAndPastLastVisibleFallsBackToWholeList() {
        assertEquals(0, new ConfigurableItemAdapter(null, null).getListCount());
        // Position 2 is past the two visible items, so the lookup falls back to index 2 of the
        // whole list, which is C.
        assertSame(items.get(2), new ConfigurableItemAdapter(null, items).getListItem(2));
    }
}
