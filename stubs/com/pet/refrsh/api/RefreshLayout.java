// Stand-in for the pull-to-refresh library com.pet.refrsh, written from the app's callers: the type the
// refresh and load-more listeners receive (SmartRefreshLayout implements it).
package com.pet.refrsh.api;

/**
 * Declares none of the library's methods, such as finishRefresh.
 */
public interface RefreshLayout {
}
