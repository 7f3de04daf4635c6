// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers: the display's full
// size in pixels.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {
    /** {width, height} of the whole display, system bars included. */
    public static int[] getScreenSize(Context context) {
        Point size = new Point();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }
}
