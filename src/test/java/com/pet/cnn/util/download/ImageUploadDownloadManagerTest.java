package com.pet.cnn.util.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.dalsavel.metaverseimg.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadDownloadManagerTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void uploadsTheAvatarToTheObjectStoreAndHandsBackItsMediaUrl() throws Exception {
        ImageUploadDownloadManager manager = ImageUploadDownloadManager.getInstance();
        File avatar = new File(manager.getRootPath(), "avatar_upload.jpg");
        avatar.getParentFile().mkdirs();
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        Files.write(avatar.toPath(), bytes);

        String[] url = new String[2];
        CountDownLatch done = new CountDownLatch(1);
        manager.uploadImg2Oss(avatar.getAbsolutePath(), new ImageUploadDownloadManager.OnUploadListener() {
            @Override
            public void onUploadSuccess(String imgUrl) {
                url[0] = imgUrl;
                done.countDown();
            }

            @Override
            public void onUploadFailed(String msg) {
                url[1] = "failed: " + msg;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));

        assertTrue(String.valueOf(url[1]), url[0] != null && url[0].endsWith("media/image/user/avatar_upload.jpg"));
        try (InputStream in = new URL(url[0]).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
