/*
 * Adds nothing to GridLayoutManager; it passes the context and span count straight through.
 */
package com.pet.cnn.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid layout manager the app's card grids use.
 */
public class FeedGridLayoutManager extends GridLayoutManager {
    public FeedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
