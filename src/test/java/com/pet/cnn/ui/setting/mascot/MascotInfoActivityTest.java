/*
 * Drives the mascot picker against the shared test server, checking that a tapped mascot is
 * downloaded, cropped and handed back. It waits for the grid to show the server's four mascots,
 * taps one, and checks that the crop screen is launched with a path to the downloaded picture. It
 * then runs the crop screen on its own with that intent and passes the crop screen's result back
 * by hand with receiveResult, because Robolectric does not carry results between activities. The
 * returned file must keep the 48-pixel width of the download.
 */
package com.pet.cnn.ui.setting.mascot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.TestServer;
import com.pet.cnn.ui.setting.HeadPortraitCropActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Choosing a mascot as the avatar: the server's mascots in a grid, a tap downloads
 * the picture and opens the crop, whose result goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MascotInfoActivityTest {

    /**
     * Runs once before any activity is built, so the server the screens load from is already up
     * when they start.
     */
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void aTappedMascotIsDownloadedCroppedAndHandedBack() {
        MascotInfoActivity mascots = Robolectric.buildActivity(MascotInfoActivity.class).setup().visible().get();
        RecyclerView grid = mascots.findViewById(R.id.rvList);
        // Loading is asynchronous, so this waits for both the adapter count and the laid-out
        // children, because getChildAt(1) below needs a real child view to click.
        HomeHost.await(() -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4);

        // Tapping the second cell makes the activity download the picture and then start the crop
        // screen for a result; the peek waits without consuming the started intent, and the get
        // that follows consumes it.
        grid.getChildAt(1).performClick();
        HomeHost.await(() -> shadowOf(mascots).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(mascots).getNextStartedActivityForResult().intent;
        assertEquals(HeadPortraitCropActivity.class.getName(), crop.getComponent().getClassName());
        // A decoded width of 48 shows that the "path" extra points at a complete image file, not
        // an empty or partial one.
        assertEquals(48, BitmapFactory.decodeFile(crop.getStringExtra("path")).getWidth());

        // Starts the crop screen with a copy of the launch intent, leaving crop itself unchanged
        // for the receiveResult call below.
        HeadPortraitCropActivity cropper = Robolectric.buildActivity(HeadPortraitCropActivity.class, new Intent(crop)).setup().visible().get();
        cropper.findViewById(R.id.titleRight).performClick();
        // Runs the work the confirm click posted to the main looper, so the cropper's result code
        // and intent are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(mascots).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The mascot screen finishes as soon as it gets the crop result, passing the file on to
        // its own caller as the data URI.
        assertTrue(mascots.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mascots).getResultCode());
        File picture = new File(shadowOf(mascots).getResultIntent().getData().getPath());
        // Only the ending is checked, because the name may carry a prefix before
        // head_portrait_crop.jpg.
        assertTrue(picture.getName().endsWith("head_portrait_crop.jpg"));
        assertEquals(48, BitmapFactory.decodeFile(picture.getPath()).getWidth());
    }
}
