/*
 * Keeps the content view of a WebViewActivity sized to the visible part of the window, so the soft
 * keyboard does not cover web content. A global layout listener measures the visible display frame
 * on every layout pass. When that height changes, it sets the content child's height explicitly,
 * requests a new layout and scrolls the activity's web view by the measured gap. The listener
 * holds the instance, so callers only need one assistActivity call, made once the content view has
 * a child.
 */
package com.pet.cnn.ui.webview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    /**
     * Last measured visible height. It starts at 0, so the first layout pass always triggers a
     * resize.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(WebViewActivity activity) {
        new AndroidBug5497Workaround(activity);
    }

    /**
     * android.R.id.content must already hold a child view, since child 0 is the view that gets
     * resized.
     */
    private AndroidBug5497Workaround(WebViewActivity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent(activity);
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * Worked example: root height 2000 and visible height 1200 give a difference of 800, which is
     * above 2000/4 = 500, so the child gets 2000 - 800 = 1200. A visible height of 1940 gives 60,
     * which is below 500, so the child is reset to the full 2000. The quarter-height threshold
     * separates a keyboard from smaller insets such as a status bar.
     */
    private void possiblyResizeChildOfContent(WebViewActivity activity) {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            MetaLogs.debug(heightDifference);
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;

            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
            // The web view is scrolled by the gap in both branches, including the small gap left
            // when the keyboard hides.
            if(activity !=null && activity.binding!=null){
                activity.binding.webView.scrollBy(0,heightDifference);
            }
        }
    }

    /**
     * Height in pixels of the window area not covered by system decorations or the keyboard.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
