/*
 * Queues an APK download with the system DownloadManager and watches it with a timer.
 * startDownload builds the request, saves the file in the app's external Downloads folder under
 * the app's name and enqueues it. It then hands the returned id to a MyTask that polls on its own
 * Timer. On each tick the task reads the download's row, toasts state changes on the UI thread,
 * logs byte counts and computes a percentage. It cancels itself once the download succeeds, fails
 * or its row disappears.
 */
package com.dalsavel.metaverseimg.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import java.util.Timer;
import java.util.TimerTask;

public class AndroidDownload {
    /**
     * Created on the first getInstance call; later calls return the same object and ignore their
     * context argument.
     */
    private static AndroidDownload instance;
    private Context context;
    public static AndroidDownload getInstance(Context context){
        if(instance==null){
            instance = new AndroidDownload(context);
        }
        return instance;
    }

    private AndroidDownload(Context context){
        this.context = context;
    }


    public long startDownload(String url, DownloadManager downloadManager){
        //创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification title and the saved file name are both the app name plus .apk.
        request.setTitle(context.getString(R.string.app_name)+".apk");
        request.setDescription("下载中.....");
        //允许在移动网络和WiFi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);//在漫游状态下是否允许下载
        request.setVisibleInDownloadsUi(true);//允许在下载管理界面中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//通知显示的形式
        request.allowScanningByMediaScanner();
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, context.getString(R.string.app_name)+".apk");
        // enqueue returns the id that both the poller and the caller use to find this download.
        long mDownloadId = downloadManager.enqueue(request);
        MyTask mT = new MyTask(downloadManager, mDownloadId);
        // Each call starts a new Timer thread. The first poll runs after 200 ms, then each later
        // poll runs 1500 ms after the previous one (fixed-delay scheduling).
        new Timer().schedule(mT, 200,1500);
        return mDownloadId;
    }

    /**
     * Runs on the Timer thread, so toasts are posted to the UI thread. Success, failure or a
     * removed row cancels the task. Paused and pending states keep polling and show their toast
     * again on each tick.
     */
    public class MyTask extends TimerTask {
        DownloadManager downloadManager;
        /**
         * Reused on every tick; setFilterById re-applies the same id each time.
         */
        DownloadManager.Query query;
        long mDownloadId = 0L;

        public MyTask(DownloadManager mDownloadManager, long id) {
            downloadManager = mDownloadManager;
            query = new DownloadManager.Query();
            mDownloadId = id;
        }

        @Override
        public void run() {
            Cursor cursor = downloadManager.query(query.setFilterById(mDownloadId));
            // If no row matches the id, the task is cancelled.
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED: //下载暂停
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showAnimToast("下载暂停");
                            }
                        });
                        break;
                    case DownloadManager.STATUS_PENDING: //等待下载
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showAnimToast("下载延迟");
                            }
                        });

                        break;
                    case DownloadManager.STATUS_RUNNING: //正在下载
                        MetaLogs.debug("正在下载中");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL: //下载完成
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showAnimToast("下载完成");
                            }
                        });
                        // cancel only stops later ticks; the rest of this run still reads the
                        // columns and closes the cursor.
                        cancel();
                        break;
                    case DownloadManager.STATUS_FAILED: //下载失败
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showAnimToast("下载失败");
                            }
                        });
                        cancel();
                        break;
                }
                // These reads sit after the switch, so they run on every tick whatever the status,
                // including the final one.
                long bytesDownload = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));//已经下载文件大小
                String description = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
                String id = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_ID)); //下载ID
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)); //下载文件存放路径
                String type = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)); //下载文件保存名
                long bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)); //下载文件大小

                MetaLogs.debug("down","bytesDownload:"+bytesDownload);
                MetaLogs.debug("down","totalSize:"+bytesTotal);

                // Integer percentage of bytes so far over the total: 5,000,000 of 20,000,000 bytes
                // gives 25. The multiply is done in long before the cast.
                int process = (int) (bytesDownload*100/bytesTotal);

                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putInt("progressMsg",process);
                msg.setData(bundle);
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
                cancel();
            }
        }
    }

}
