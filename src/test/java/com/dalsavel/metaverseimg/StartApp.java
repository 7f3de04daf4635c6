/*
 * Starts the app under Robolectric through HomeHost and waits until the home feed's adapter holds
 * more than one item, then idles a further second. It then walks every window HomeHost reports and
 * prints each shown view that has an id or a text, one line each, indented by depth. Each window
 * is drawn at its gravity position into one bitmap the size of the activity's decor view, and the
 * bitmap is written to target/start.png.
 */
package com.dalsavel.metaverseimg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The start command (a test-scope class that surefire's default includes leave out):
 * <pre>mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=NATIVE</pre>
 * Native graphics draws the PNG; Robolectric has it for x86_64 Linux only, so on Arm Linux leave that
 * property out: the texts still print and the PNG comes out blank.
 * Starts the stubs/ server on localhost, then the app in Robolectric, its host, as Android starts it
 * (MetaApp, then the manifest's launcher); lets the splash play and the home load, prints what the
 * screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The activity is whatever the launcher resolved to, so its class name is printed rather
        // than assumed.
        Activity activity = HomeHost.launch().get();
        System.out.println("server " + TestServer.get().baseUrl() + ", launcher " + activity.getClass().getName());
        // A missing view or adapter counts as not ready yet, so the check may run before the
        // home's layout exists without failing.
        HomeHost.await(() -> {
            RecyclerView feed = activity.findViewById(R.id.rvHomeCityList);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1;
        });
        // The extra 1000 ms of idling means the capture shows the screen some time after the feed
        // filled, not at the moment it first did.
        HomeHost.idle(1000);

        List<View> windows = HomeHost.windows();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so any window larger than that is clipped. A
        // width or height of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Black fill, so screen areas that no window covers come out black instead of transparent
        // in the PNG.
        canvas.drawColor(Color.BLACK);
        // Windows are drawn in list order, so a later window paints over an earlier one.
        for (View root : windows) {
            System.out.println("== window " + root.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight());
            print(root, "  ");
            // Each window where its gravity puts it on the screen.
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            Rect at = new Rect();
            // A gravity of 0 names no placement, so the window falls back to the top-left corner
            // shifted by lp.x and lp.y. For example, a 400x200 window with CENTER on a 1080x1920
            // screen lands at left 340, top 860.
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), lp.x, lp.y, at);
            // save/restore keeps each translate local to its own window, so every window is offset
            // from the screen origin rather than from the previous window.
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        // The target directory has to exist already, because FileOutputStream does not create it.
        File png = new File("target", "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    /** One line per shown view that has an id or a text, indented by depth. */
    private static void print(View view, String indent) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            // an id made at run time has no name
        }
        // Newlines become spaces so that each view stays on one output line.
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        // A view with neither an id nor a text prints nothing, but its children are still visited
        // one level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
