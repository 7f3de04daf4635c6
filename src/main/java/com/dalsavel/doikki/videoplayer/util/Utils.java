/*
 * Holds a single static view helper. A private constructor prevents instances.
 */
package com.dalsavel.doikki.videoplayer.util;

import android.view.View;
import android.view.ViewGroup;

public final class Utils {

    private Utils() {
    }

    /**
     * Detaches the view from its parent, if it has one, so it can be added to another page.
     */
    public static void removeViewFormParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
