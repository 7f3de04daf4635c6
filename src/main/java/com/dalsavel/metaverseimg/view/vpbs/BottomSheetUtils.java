/*
 * Keeps a ViewPagerBottomSheetBehavior in step with the page a ViewPager shows. setupViewPager
 * climbs from the pager to the first view, the pager itself included, whose CoordinatorLayout
 * params carry that behavior. If such a view is found, it attaches a page listener. On every page
 * selection the listener queues invalidateScrollingChild on that behavior, so the sheet can pick
 * its scrolling child from the new page.
 */
package com.dalsavel.metaverseimg.view.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

    // Finds the bottom sheet behavior in the view hiearchary
    // and prepares for measurement when the view pager is scrolled
    public static void setupViewPager(final ViewPager viewPager) {
        // If no ancestor carries the behavior, nothing is attached and the call does nothing.
        View bottomSheet = findBottomSheetParent(viewPager);
        if (bottomSheet != null) {
            viewPager.addOnPageChangeListener(new BottomSheetViewPagerListener(viewPager, bottomSheet));
        }
    }

    // Finds the view itself or the parent with a ViewPagerBottomSheetBehavior
    private static View findBottomSheetParent(View view) {
        // Search the view and all the parents
        while (view != null) {
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Only the nearest matching view is used, even if views higher up also carry the
            // behavior.
            if (lp instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
                return view;
            }
            final ViewParent parent = view.getParent();
            // The climb ends at the first parent that is not a View, such as the window root. That
            // makes null the result when nothing matches.
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }
        return null;
    }

    private static class BottomSheetViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
        private final ViewPager viewPager;
        private final ViewPagerBottomSheetBehavior<View> behavior;

        private BottomSheetViewPagerListener(ViewPager viewPager, View view) {
            this.viewPager = viewPager;
            this.behavior = ViewPagerBottomSheetBehavior.from(view);
        }

        @Override
        public void onPageSelected(int position) {
            // Posting defers the call until after the current page-change callback returns.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    BottomSheetViewPagerListener.this.behavior.invalidateScrollingChild();
                }
            });
        }
    }


}
