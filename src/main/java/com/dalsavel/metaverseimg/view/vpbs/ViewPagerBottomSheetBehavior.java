/*
 * Keeps the base bottom sheet behaviour but replaces the view it treats as the nested scrolling
 * child. After each layout, and on each invalidateScrollingChild call, a depth-first search of the
 * sheet picks the first view with nested scrolling enabled. It enters a ViewPager only through the
 * current page, and the result is written into the base class's private field by reflection. The
 * sheet is held weakly, so the behavior does not keep it alive.
 */
package com.dalsavel.metaverseimg.view.vpbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * A BottomSheetBehavior whose nested scrolling child is looked up in the page a ViewPager shows,
 * so the sheet drags with the list of the current page. Call invalidateScrollingChild() after a
 * page change (BottomSheetUtils does this).
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private WeakReference<V> sheetRef;

    public ViewPagerBottomSheetBehavior() {
        super();
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // The base layout runs first because it sets the child reference that is overwritten next.
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        sheetRef = new WeakReference<>(child);
        // The base class has just picked the first scrolling child of all pages; use the shown one.
        setNestedScrollingChild(findPageScrollingChild(child));
        return handled;
    }

    public void invalidateScrollingChild() {
        // Does nothing before the first layout or after the sheet has been collected.
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet != null) {
            setNestedScrollingChild(findPageScrollingChild(sheet));
        }
    }

    // Like the base class's search, but inside a ViewPager only the page shown is searched.
    private View findPageScrollingChild(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewPager) {
            View current = ViewPagerUtils.getCurrentView((ViewPager) view);
            // Other pages are never searched, and a pager with no current view yields null, which
            // leaves the sheet with no scrolling child.
            return current == null ? null : findPageScrollingChild(current);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The first match in child order wins, and a view is checked before its children, so
            // the outermost scrolling view is chosen.
            for (int i = 0; i < group.getChildCount(); i++) {
                View scrollingChild = findPageScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    // The base class keeps the child in a package-private field, which is set by reflection.
    private void setNestedScrollingChild(View scrollingChild) {
        try {
            Field f = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            f.setAccessible(true);
            // A null result is stored as a reference to null, not skipped; if the field is missing
            // the stack trace is printed and the base class's choice stays.
            f.set(this, new WeakReference<>(scrollingChild));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            // The behavior lives in CoordinatorLayout's layout params, so a view outside a
            // CoordinatorLayout cannot have one.
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        // The cast cannot check V at runtime, hence the suppressed warning.
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }
}
