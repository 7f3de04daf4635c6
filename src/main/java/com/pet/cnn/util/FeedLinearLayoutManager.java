/*
 * Adds no behaviour to LinearLayoutManager; both constructors pass their arguments straight
 * through, and the short one gives a vertical, non-reversed list.
 */
package com.pet.cnn.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager the app's feeds and lists use.
 */
public class FeedLinearLayoutManager extends LinearLayoutManager {
    public FeedLinearLayoutManager(Context context) {
        super(context);
    }

    public FeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
