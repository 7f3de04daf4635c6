/*
 * A single instance owns the cache proxy, a one-thread executor and a URL-keyed map of
 * PreloadTasks kept in insertion order. addPreloadTask and forceAddPreloadTask both go through
 * putTask, which skips URLs already cached past PRELOAD_LENGTH and replaces a task whose page
 * changed. pausePreload and resumePreload flip mIsStartPreload and cancel or requeue tasks by
 * page. A task runs on the executor thread and reads through the proxy so the proxy fills the
 * cache; it stops at the length limit or on cancel. Playing through getPlayUrl lets the player
 * share that cache.
 */
package com.dalsavel.doikki.videoplayer.util.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dalsavel.doikki.videoplayer.util.L;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the first part of videos into the video cache before they are played, through the local
 * cache proxy, so a page starts at once. Each task is keyed by the video's URL and tied to its page
 * in the feed: while the feed is dragged, preloading stops and the pages left behind are given up;
 * when it comes to rest, the pages ahead load on.
 */
public class PreloadManager {

    /**
     * Bytes of each video loaded ahead.
     */
    private static final int PRELOAD_LENGTH = 512 * 1024;
    /**
     * Page of a task that belongs to no feed page, which scrolling leaves alone.
     */
    private static final int NO_POSITION = -1;

    private static PreloadManager sPreloadManager;

    private final HttpProxyCacheServer mHttpProxyCacheServer;
    /**
     * One thread, so tasks load one at a time in queue order. A cancelled task that is still
     * queued returns at once when its turn comes.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Only the public methods touch this map, never the executor thread. Entries stay until
     * removeVideoCache removes them.
     */
    private final Map<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    /**
     * False while the feed is dragged. addPreloadTask then stores tasks without queueing them and
     * leaves them for resumePreload.
     */
    private boolean mIsStartPreload = true;

    private PreloadManager(Context context) {
        mHttpProxyCacheServer = new HttpProxyCacheServer(context.getApplicationContext());
    }

    /**
     * Synchronized, so two first calls cannot build two proxies. The first caller's application
     * context is kept for the life of the app.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context);
        }
        return sPreloadManager;
    }

    /**
     * Preloads the video of the feed page at position, at once unless the feed is being dragged.
     */
    public void addPreloadTask(String rawUrl, int position) {
        PreloadTask task = putTask(rawUrl, position);
        // A null task means the URL was empty or is already preloaded.
        if (task != null && mIsStartPreload) {
            task.executeOn(mExecutorService);
        }
    }

    /**
     * Preloads a video about to be opened, whatever the feed is doing.
     */
    public void forceAddPreloadTask(String rawUrl) {
        PreloadTask task = putTask(rawUrl, NO_POSITION);
        if (task != null) {
            task.executeOn(mExecutorService);
        }
    }

    private PreloadTask putTask(String rawUrl, int position) {
        // Empty URLs are dropped, and so is any video whose complete file exists or whose temp
        // file already holds PRELOAD_LENGTH bytes.
        if (rawUrl == null || rawUrl.isEmpty() || isPreloaded(rawUrl)) {
            return null;
        }
        PreloadTask task = mPreloadTasks.get(rawUrl);
        // The same URL at the same page reuses its task, so rebinding a page does not queue it
        // twice. For example, a URL bound at page 3 and then at page 5 has its page-3 task
        // cancelled, and a page-5 task is stored.
        if (task == null || task.mPosition != position) {
            if (task != null) {
                task.cancel();
            }
            task = new PreloadTask(rawUrl, position);
            mPreloadTasks.put(rawUrl, task);
        }
        return task;
    }

    /**
     * The feed is dragged away from position: preloading stops, and the pages behind the drag
     * (those at or before position, or at or after it when dragging back) are given up.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = false;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Dragging forward from page 4 cancels the tasks for pages 0 to 4; dragging back from
            // page 4 cancels pages 4 and up. Tasks with NO_POSITION are never touched.
            if (task.mPosition != NO_POSITION && (isReverseScroll ? task.mPosition >= position : task.mPosition <= position)) {
                task.cancel();
            }
        }
    }

    /**
     * The feed came to rest at position: the pages ahead in the drag's direction load on.
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = true;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Only pages strictly ahead are requeued: forward from page 4 means pages 5 and up,
            // back from page 4 means pages 3 and below. The page at position itself is not
            // requeued.
            if (task.mPosition != NO_POSITION && (isReverseScroll ? task.mPosition < position : task.mPosition > position)) {
                // executeOn clears the cancel flag, and a task still waiting in the queue is not
                // queued a second time.
                task.executeOn(mExecutorService);
            }
        }
    }

    /**
     * The URL the player plays: the proxy's, which goes on from what is cached and caches the rest.
     * The video's preload stops, as the player now loads it.
     */
    public String getPlayUrl(String rawUrl) {
        PreloadTask task = mPreloadTasks.get(rawUrl);
        if (task != null) {
            // The task is cancelled but stays in the map, so its flag ends any read in progress.
            task.cancel();
        }
        return mHttpProxyCacheServer.getProxyUrl(rawUrl);
    }

    /**
     * Forgets what is cached of the video, so it is fetched afresh.
     */
    public void removeVideoCache(String rawUrl) {
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
        // Both the finished file and the partial temp file are deleted, so isPreloaded is false
        // afterwards and a new preload fetches from the start.
        mHttpProxyCacheServer.getCacheFile(rawUrl).delete();
        mHttpProxyCacheServer.getTempCacheFile(rawUrl).delete();
    }

    private boolean isPreloaded(String rawUrl) {
        // With PRELOAD_LENGTH at 524,288 bytes, a 600 KB temp file passes, while a 100 KB one does
        // not and keeps loading.
        return mHttpProxyCacheServer.isCached(rawUrl) || mHttpProxyCacheServer.getTempCacheFile(rawUrl).length() >= PRELOAD_LENGTH;
    }

    private class PreloadTask implements Runnable {

        private final String mRawUrl;
        private final int mPosition;
        /**
         * Both flags are volatile because they are written on the caller's thread and read on the
         * executor thread.
         */
        private volatile boolean mCancelled;
        private volatile boolean mQueued;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        void executeOn(ExecutorService executorService) {
            // A past cancel is cleared first, so a requeued task runs even if it was cancelled
            // while it waited.
            mCancelled = false;
            // mQueued keeps at most one pending copy of each task in the executor queue.
            if (!mQueued) {
                mQueued = true;
                executorService.execute(this);
            }
        }

        void cancel() {
            mCancelled = true;
        }

        @Override
        public void run() {
            // Cleared at the start of the run, so a call to executeOn while this run is reading
            // queues another run.
            mQueued = false;
            // Checked again on the executor thread, because the cache may have filled, or the task
            // been cancelled, since it was queued.
            if (mCancelled || isPreloaded(mRawUrl)) {
                return;
            }
            HttpURLConnection connection = null;
            try {
                // Reading the proxy URL rather than the raw one makes the proxy fetch the bytes
                // and store them in its cache.
                connection = (HttpURLConnection) new URL(mHttpProxyCacheServer.getProxyUrl(mRawUrl)).openConnection();
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                // The cancel flag is checked before each read. With full 8,192-byte reads, the
                // loop stops after 64 reads at exactly 524,288 bytes.
                int read;
                // Read only to fill the cache, up to PRELOAD_LENGTH bytes.
                for (int total = 0; !mCancelled && total < PRELOAD_LENGTH && (read = in.read(buffer)) != -1; total += read) {
                }
                // This is also logged when the read stopped early on cancel, or because the video
                // was shorter than the limit.
                L.i("preloaded: " + mRawUrl);
            } catch (IOException e) {
                // An error ends the run without a retry. The task stays in the map and can be
                // queued again through executeOn.
                L.e("preload failed: " + mRawUrl + " " + e);
            } finally {
                if (connection != null) {
                    // Disconnecting in finally closes the connection on every path.
                    connection.disconnect();
                }
            }
        }
    }
}
