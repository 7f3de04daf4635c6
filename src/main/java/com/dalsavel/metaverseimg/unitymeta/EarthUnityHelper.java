/*
 * Reacts to a fetched version record. It stores version bookkeeping in SPUtil under
 * ShowSettingHint, ServerVersionCode and VersionClose, saves the download link in MetaL and,
 * depending on status, shows an update dialog. VersionClose is reset whenever a newer server
 * version appears, so its count applies per version. For status 2 the dialog appears only while
 * the installed build is older and VersionClose is below 3; for status 3 it appears unless the
 * versions match exactly. Choosing option 1 requests storage permission, then either starts the
 * download from MetaL.getApkUrl() or opens the permission settings.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.content.DialogInterface;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.model.VersionModel;
import com.dalsavel.metaverseimg.utils.EarthActivityManager;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaPermissionUtils;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.SystemUtils;
import com.pet.cnn.util.download.DownLoadNotificationUtil;
import com.yanzhenjie.permission.AndPermission;

class EarthUnityHelper {


    public static void parseVersionInfo(VersionModel bean, final EarthUnityActivity updateActivity) {
        // A null bean or any code other than 200 changes nothing; past this point bean.result must
        // be non-null.
        if (bean == null || bean.code != 200) {
            return;
        }
        // Example: with installed 10, server 12 and stored 11, ServerVersionCode becomes 12 and
        // VersionClose becomes 0; with stored 12, only ServerVersionCode is rewritten and the
        // close count is kept.
        if (SystemUtils.packageCode(MetaApp.mContext) < bean.result.versionCode) {
            SPUtil.putBoolean("ShowSettingHint", true);//下载app版本用于是否显示全局提示
            if (SPUtil.getInt("ServerVersionCode") < bean.result.versionCode) {//之前的apk版本
                //点击取消次数累计的归零
                SPUtil.putInt("ServerVersionCode", bean.result.versionCode);
                SPUtil.putInt("VersionClose", 0);
            } else SPUtil.putInt("ServerVersionCode", bean.result.versionCode);
        } else {
            // The installed build is current or newer, so the hint is cleared and the close count
            // reset, while the server code is still stored.
            SPUtil.putBoolean("ShowSettingHint", false);//下载app版本用于是否显示全局提示
            //点击取消次数累计的归零
            SPUtil.putInt("VersionClose", 0);

            //服务器的版本号
            SPUtil.putInt("ServerVersionCode", bean.result.versionCode);
        }
        // An empty url keeps the previously stored links; otherwise TestApkUrl and ApkUrl both
        // take it.
        if (!MetaStringUtils.isEmpty(bean.result.url)) MetaL.TestApkUrl = MetaL.ApkUrl = bean.result.url;
        if (bean.result.status == 2) {
            if (SystemUtils.packageCode(MetaApp.mContext) >= bean.result.versionCode) {
                return;
            }
            // Once VersionClose reaches 3, status 2 shows no dialog; this method only reads that
            // count and resets it.
            if (SPUtil.getInt("VersionClose") >= 3) {
                return;
            }
            DialogUtil.showVersionUpdateDialog(EarthActivityManager.getManager().currentActivity(), bean, new DialogHintInterface() {
                        @Override
                        public void dialogCallBack(int msg) {
                            // Only option 1 acts, and only while MetaL.DownloadApkChange is 0.
                            if (msg == 1 && (MetaL.DownloadApkChange == 0)) {
                                MetaPermissionUtils.requestPermissions(updateActivity, basePermissionList, new IPermissionResult() {
                                    @Override
                                    public void onGranted() {
                                        DownLoadNotificationUtil.getInstance().downOkHttp(updateActivity, MetaL.getApkUrl(), SPUtil.getInt("ServerVersionCode"));
                                    }

                                    @Override
                                    public void onDenied() {
                                        // On denial the user is sent to the app's permission
                                        // settings; the download is not retried here.
                                        AndPermission.permissionSetting(updateActivity)
                                                .execute();
                                    }
                                });
                            }
                        }
                    }
            ).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        } else if (bean.result.status == 3) {
            // Only an exact version match returns early here, so an installed build newer than
            // versionCode still gets the dialog.
            if (SystemUtils.packageCode(MetaApp.mContext) == bean.result.versionCode) {
                return;
            }
            DialogUtil.showVersionUpdateDialog(EarthActivityManager.getManager().currentActivity(), bean, new DialogHintInterface() {
                        @Override
                        public void dialogCallBack(int msg) {
                            if (msg == 1 && (MetaL.DownloadApkChange == 0)) {
                                MetaPermissionUtils.requestPermissions(updateActivity, basePermissionList, new IPermissionResult() {
                                    @Override
                                    public void onGranted() {
                                        DownLoadNotificationUtil.getInstance().downOkHttp(updateActivity, MetaL.getApkUrl(), SPUtil.getInt("ServerVersionCode"));
                                    }

                                    @Override
                                    public void onDenied() {
                                        AndPermission.permissionSetting(updateActivity)
                                                .execute();
                                    }
                                });
                            }
                        }
                    }
            );
        }
    }


    /**
     * The single permission requested before the download starts.
     */
    public static String[] basePermissionList = {"android.permission.WRITE_EXTERNAL_STORAGE"};
}
