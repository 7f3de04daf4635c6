/*
 * Shows a list of strings, one per row, each filling the versionItemText view of the
 * item_main_version layout.
 */
package com.dalsavel.metaverseimg.main;

import android.widget.TextView;

import com.dalsavel.metaverseimg.R;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

/**
 * 版本列表
 */
public class VersionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Every row inflates the same item_main_version layout.
     */
    public VersionAdapter() {
        super(R.layout.item_main_version);
    }

    /**
     * Called for each bound row, it replaces the text view's content with that row's string.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ((TextView) baseViewHolder.getView(R.id.versionItemText)).setText(s);
    }
}
