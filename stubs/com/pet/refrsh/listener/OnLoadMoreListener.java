// Stand-in for the pull-to-refresh library com.pet.refrsh, written from the app's callers: called when a
// pull up at the end of the content past the footer height is released.
package com.pet.refrsh.listener;

import androidx.annotation.NonNull;

import com.pet.refrsh.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
