/*
 * Checks what HeadPortraitCropActivity hands back for a picture path. cropAndSave starts the
 * activity with the path extra, clicks the title's right-hand button and idles the main looper, so
 * saving and finishing are done when it returns. One test writes a 400×200 red PNG to the cache
 * and expects a square JPEG in the download manager's root folder with result code 300. The other
 * passes a file that was never written and expects 303.
 */
package com.pet.cnn.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.dalsavel.metaverseimg.R;
import com.pet.cnn.util.download.ImageUploadDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class HeadPortraitCropActivityTest {

    private HeadPortraitCropActivity cropAndSave(String path) {
        // The path extra names the picture the activity loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadPortraitCropActivity.class).putExtra("path", path);
        ActivityController<HeadPortraitCropActivity> controller = Robolectric.buildActivity(HeadPortraitCropActivity.class, intent).setup().visible();
        HeadPortraitCropActivity activity = controller.get();
        // titleRight triggers the save. Idling runs what it posts, so the result and finish are
        // set before returning.
        activity.findViewById(R.id.titleRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void savesTheSquareUnderTheFrameAsJpegUnderTheAppsFilesWithResult300() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mascot.png");
        // Wider than it is tall, so the square the test expects must come from the shorter side.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        HeadPortraitCropActivity activity = cropAndSave(source.getAbsolutePath());

        assertTrue(activity.isFinishing());
        assertEquals(300, shadowOf(activity).getResultCode());
        // The result intent's data URI path points at the written file.
        File cropped = new File(shadowOf(activity).getResultIntent().getData().getPath());
        assertEquals(new File(ImageUploadDownloadManager.getInstance().getRootPath()), cropped.getParentFile());
        assertTrue(cropped.getName().endsWith("head_portrait_crop.jpg"));
        try (InputStream in = new FileInputStream(cropped)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the file really is a JPEG whatever
            // its name says.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), bounds);
        // The square's side equals the source's shorter side: 200 from 400×200, so width and
        // height both come out at 200.
        assertEquals(200, bounds.outHeight);
        assertEquals(bounds.outHeight, bounds.outWidth);
    }

    @Test
    public void answers303WhenThePictureCannotBeCropped() {
        // missing.png is never written, so there is no picture to crop.
        HeadPortraitCropActivity activity = cropAndSave(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png").getAbsolutePath());

        assertTrue(activity.isFinishing());
        assertEquals(303, shadowOf(activity).getResultCode());
    }
}
