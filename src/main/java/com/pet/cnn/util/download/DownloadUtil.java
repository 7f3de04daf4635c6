/*
 * Streams a file from a URL into a given directory with OkHttp and reports progress, success or
 * failure through OnDownloadListener. download enqueues the request, so every listener method runs
 * on an OkHttp worker thread, not on the caller's thread. MetaL.DownloadApkChange is set to 1 when
 * a request starts and back to 0 after each outcome is reported to the listener.
 */
package com.pet.cnn.util.download;

import com.dalsavel.metaverseimg.utils.MetaL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    private final OkHttpClient okHttpClient;

    /**
     * Lazily created single instance, so all downloads share one OkHttpClient.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url             下载连接
     * @param destFileDir     存储下载文件的目录
     * @param destFileName    保存到本地的文件名
     * @param listener 下载监听
     */
    public void download(
            final String url,
            final String destFileDir,
            final String destFileName,
            final OnDownloadListener listener) {
        MetaL.DownloadApkChange = 1;
        Request request = new Request.Builder().url(url).build();
        okHttpClient
                .newCall(request)
                .enqueue(
                        new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                                // Failures where no response arrived at all end up here; the
                                // listener is told before the flag is reset.
                                listener.onDownloadFailed(e);
                                MetaL.DownloadApkChange = 0;
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                InputStream is = null;
                                byte[] buf = new byte[2048];
                                int len = 0;
                                FileOutputStream fos = null;
                                File file;
                                long total = 0;
                                File dir = new File(destFileDir);
                                // The directory is created before the status check, so it can
                                // exist even when the download fails.
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                file = new File(dir, destFileName);
                                try {
                                    // A non-2xx status is turned into an exception so that it
                                    // takes the same failure path as stream errors.
                                    if (!response.isSuccessful()) {
                                        throw new IOException("Unexpected HTTP status " + response.code());
                                    }
                                    is = response.body().byteStream();
                                    long contentLength = response.body().contentLength();
                                    fos = new FileOutputStream(file);
                                    while ((len = is.read(buf)) != -1) {
                                        fos.write(buf, 0, len);
                                        total += len;
                                        // Integer percent of bytes received, for example 512000 of
                                        // 2048000 bytes gives 25; the listener is called after
                                        // every read of up to 2048 bytes, even when the percent
                                        // has not changed.
                                        int progress = (int) (total * 1.0f / contentLength * 100);
                                        listener.onDownloading(progress);
                                    }
                                    fos.flush();
                                    // Success is reported after the flush but before the streams
                                    // are closed in finally.
                                    listener.onDownloadSuccess(file);
                                    MetaL.DownloadApkChange = 0;
                                } catch (Exception e) {
                                    listener.onDownloadFailed(e);
                                    MetaL.DownloadApkChange = 0;
                                } finally {
                                    // Close errors are ignored, so the outcome already reported to
                                    // the listener stands.
                                    try {
                                        if (is != null) {
                                            is.close();
                                        }
                                    } catch (IOException e) {
                                    }
                                    try {
                                        if (fos != null) {
                                            fos.close();
                                        }
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        });
    }

    /**
     * Called from the OkHttp thread; progress values are percents computed from the response's
     * content length.
     */
    public interface OnDownloadListener {
        /** 下载成功 */
        void onDownloadSuccess(File file_);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /** 下载失败 */
        void onDownloadFailed(Exception e);
    }
}
