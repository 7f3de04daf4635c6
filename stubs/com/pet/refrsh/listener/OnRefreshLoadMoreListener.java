// Stand-in for the pull-to-refresh library com.pet.refrsh, written from the app's callers: both
// callbacks in one listener.
package com.pet.refrsh.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
