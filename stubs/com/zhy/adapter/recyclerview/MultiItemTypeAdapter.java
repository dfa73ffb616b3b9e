package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * Replacement for the third-party multi-type adapter base, reduced to what the app's adapters
 * call: the context, the list, and count and lookup over the whole list.
 */
public class MultiItemTypeAdapter<T> {

    protected Context mContext;
    protected List<T> mList;

    public MultiItemTypeAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public int getListCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getListItem(int position) {
        return mList.get(position);
    }
}
