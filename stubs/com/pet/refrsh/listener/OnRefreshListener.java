// Stand-in for the pull-to-refresh library com.pet.refrsh, written from the app's callers: called when a
// pull down past the header height is released.
package com.pet.refrsh.listener;

import androidx.annotation.NonNull;

import com.pet.refrsh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
