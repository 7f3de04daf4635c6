/*
 * One length check on a TextView: length 0 always passes, and "1234" against 6 fails.
 */
package com.pet.cnn.util;

import android.widget.TextView;

public class TextUtil {

    /**
     * True when the field holds at least length characters.
     */
    public static boolean isEmptyLength(TextView view, int length) {
        return view.getText() != null && view.getText().length() >= length;
    }
}
