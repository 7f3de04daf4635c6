/*
 * Holds the item list it is given and counts a null list as empty; getItem reads the list directly
 * and getView is asked once per position.
 */
package com.dalsavel.metaverseimg.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item of its list.
 */
public abstract class TagAdapter<T> {
    private final List<T> mData;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns the view for one item, or null to leave the item out.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
