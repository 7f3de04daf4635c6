/*
 * setAdapter rebuilds the children from scratch. It asks the adapter for a view at each position
 * and wires each view's click to whatever listener is stored when the tap happens.
 */
package com.dalsavel.metaverseimg.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagAdapter. A tap on a tag is reported with the tag's position in
 * the adapter.
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        // Old tags are removed first, so a second call replaces the tags rather than adding to
        // them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag == null) {
                continue;
            }
            // Captured per view, so the reported position is the adapter position even after null
            // views are skipped and child indices shift.
            final int position = i;
            tag.setOnClickListener(v -> {
                // The listener is read at tap time, so it may be set before or after setAdapter;
                // its boolean result is ignored.
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
