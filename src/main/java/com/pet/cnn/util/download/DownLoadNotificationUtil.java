/*
 * Downloads an update APK into app-specific external storage, shows its progress in a single
 * notification, and opens the package installer once the file is saved. downOkHttp prepares the
 * file name, the notification channel and the builder, then hands the transfer to DownloadUtil.
 * That listener's callbacks run off the main thread, so they only update shared fields and post
 * message codes to a Handler, and handleMessage does all notification and install work on the
 * Handler's own thread. MetaL.isDownLoadNewVersion is raised when a download begins and cleared on
 * every ending path. downOkHttp must run before any message is handled, because the handler uses
 * the activity, manager and builder that it sets.
 */
package com.pet.cnn.util.download;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.yalantis.ucrop.R;

import java.io.File;
import java.text.DecimalFormat;

public class DownLoadNotificationUtil {

    private static final String TAG = "Download";
    /**
     * Used both as the id of the channel created on API 26 and up and as the channel of every
     * notification built here, so the two must stay the same.
     */
    private static final String CHANNEL_ID = "下载";
    //下载成功
    private static final int DOWN_SUCCESS = 1;
    //下载中
    private static final int DOWN_LOADING = 2;
    //下载失败
    private static final int DOWN_ERROR = 3;
    /**
     * DOWN_START posts the first notification before any progress arrives.
     */
    private static final int DOWN_START = 4;
    /**
     * Lazily created shared instance; its fields hold the state of the most recent downOkHttp
     * call.
     */
    private static DownLoadNotificationUtil downLoadNotificationUtil;
    private final int NotificationID = 1;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private Activity activity;
    private Notification notification;
    /**
     * Denominator for the progress bar and the percent text; DownloadUtil reports progress on a 0
     * to 100 scale, so it stays 100.
     */
    private int totalSize = 100;
    /**
     * Last progress value received; it is written from the download callback thread and read by
     * the handler when it redraws the notification.
     */
    private int downloadCount = 0;
    private String apkDir = "yzcx";
    /**
     * Base file name; downOkHttp prefixes it with the version, and start7Install rebuilds the path
     * from the prefixed value, so both must match the name DownloadUtil saved under.
     */
    private String apkName = "宇宙猜想.apk";
    /**
     * File reported by DownloadUtil on success; installApk reads it below API 24.
     */
    private File installApk;

    private DownLoadNotificationUtil() {
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so that thread must have a Looper, normally the main thread; all notification updates
        // then run there.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DOWN_SUCCESS:
                        // A vibration failure is caught so it cannot stop the install step below.
                        try {
                            Vibrator vibrator = (Vibrator) activity
                                    .getSystemService(Activity.VIBRATOR_SERVICE);
                            vibrator.vibrate(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MetaL.isDownLoadNewVersion = false;
                        // The installer is launched before the notification is touched; the
                        // success text is then posted and notification id 1 is removed right away.
                        installApk();

                        builder.setContentText("下载成功");
                        notificationManager.notify(1, builder.build());
                        notificationManager.cancel(1);
                        break;
                    case DOWN_ERROR:
                        MetaL.isDownLoadNewVersion = false;
                        builder.setAutoCancel(true);
                        // On failure the progress notification is simply removed, and no error
                        // text is shown.
                        notificationManager.cancel(1);
                        break;
                    case DOWN_LOADING:
                        // Redraws from the shared builder; for example, downloadCount 37 gives a
                        // bar at 37 of 100 and text ending in 37.0%.
                        builder.setProgress(totalSize, downloadCount, false);
                        builder.setContentText("下载中" + getPercent(downloadCount, totalSize));
                        notification = builder.build();
                        notificationManager.notify(1, notification);
                        break;
                    case DOWN_START:
                        notification = builder.build();
                        notificationManager.notify(1, notification);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public static DownLoadNotificationUtil getInstance() {
        // Checks again inside the class lock so that two threads racing here do not each construct
        // an instance.
        if (downLoadNotificationUtil == null) {
            synchronized (DownLoadNotificationUtil.class) {
                if (downLoadNotificationUtil == null) {
                    downLoadNotificationUtil = new DownLoadNotificationUtil();
                }
            }
        }
        return downLoadNotificationUtil;
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED.
     */
    private static boolean sdCardIsAvailable() {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the app-specific external files directory, or null when storage is not mounted or
     * the directory is unavailable; downOkHttp stops on null.
     */
    private static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = sdCardIsAvailable();
        if (sdCardExist) {
            sdDir = MetaApp.mContext.getExternalFilesDir(null);
        }

        if (sdDir == null) {
            return null;
        }
        String file = sdDir.toString();
        MetaLogs.debug(TAG, file);
        return file;
    }

    private void start7Install() {
        // Rebuilds the saved path from apkDir and the current apkName instead of using installApk,
        // which matches saveDir in downOkHttp, for example <external files>/yzcx/3_<base name>.
        File file = new File(activity.getExternalFilesDir(null).getAbsolutePath(), apkDir);
        File file_ = new File(file, apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file Uri cannot be passed to another app, so the APK is exposed
            // through the FileProvider authority and the installer gets read permission.
            Uri apkUri =
                    FileProvider.getUriForFile(activity, "com.dalsavel.metaverseimg.fileprovider", file_);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file_), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }


    /**
     * Picks the FileProvider route on API 24 and up, and a plain file Uri of the downloaded file
     * below that.
     */
    private void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            start7Install();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(installApk), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

    /**
     * Entry point; a negative version is replaced by 1 before it becomes the file name prefix, so
     * version 5 saves as 5_ followed by the base name.
     */
    public void downOkHttp(Activity activity_, String url, int version) {
        MetaLogs.e(url);
        MetaL.isDownLoadNewVersion = true;
        version = version < 0 ? 1 : version;
        activity = activity_;
        // When storage is missing, the call ends before any notification appears and the
        // downloading flag is cleared.
        String sdPath = getSDPath();
        if (sdPath == null) {
            MetaL.isDownLoadNewVersion = false;
            return;
        }
        String saveDir = sdPath + File.separator + apkDir;
        apkName = version + "_" + apkName;
        notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on older releases the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel(notificationManager);
        }
        builder = getNotificationBuilder(activity);
        // Posted instead of shown directly, so the first notification is drawn on the handler's
        // thread like all later updates.
        handler.sendEmptyMessage(DOWN_START);
        DownloadUtil.get().download(url, saveDir, apkName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                installApk = file;
                handler.sendEmptyMessage(DOWN_SUCCESS);
                MetaL.isDownLoadNewVersion = false;
            }

            @Override
            public void onDownloading(int progress) {
                // Forwards only changed values, so at most one message per whole percent reaches
                // the handler.
                if (downloadCount != progress) {
                    downloadCount = progress;
                    handler.sendEmptyMessage(DOWN_LOADING);
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                MetaL.isDownLoadNewVersion = false;
                handler.sendEmptyMessage(DOWN_ERROR);
            }
        });
    }

    /**
     * Formats progress divided by count as a percentage with one decimal place; 37 and 100 give
     * 37.0%. count must not be zero.
     */
    private String getPercent(int progress, int count) {
        DecimalFormat df = new DecimalFormat("0.0%");
        return df.format(1.0 * progress / count);
    }

    /**
     * Reads the icons and colour through the activity field, so activity must be set first.
     * setDefaults(-1) equals DEFAULT_ALL, and setOnlyAlertOnce stops each progress update from
     * alerting again.
     */
    private NotificationCompat.Builder getNotificationBuilder(Context context) {
        NotificationCompat.Builder setLights =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle("正在下载中")
                        .setSmallIcon(com.dalsavel.metaverseimg.R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(),
                                com.dalsavel.metaverseimg.R.mipmap.ic_launcher))
                        .setColor(activity.getResources().getColor(R.color.colorPrimary))
                        .setDefaults(-1)
                        .setPriority(0)
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setContentText("已下载：0%")
                        .setProgress(100, 0, false);
        return setLights;
    }

    /**
     * Creates a high-importance channel with lights and badge on and vibration off; creating a
     * channel again with an existing id does not change its user-visible settings.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager) {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel notificationChannel =
                new NotificationChannel(
                        CHANNEL_ID, "Android downLoad apk default channel.", importance);
        notificationChannel.canBypassDnd();

        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(false);
        notificationChannel.shouldShowLights();
        notificationChannel.getAudioAttributes();
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setShowBadge(true);
        notificationChannel.setBypassDnd(true);

        notificationManager.createNotificationChannel(notificationChannel);
    }
}
