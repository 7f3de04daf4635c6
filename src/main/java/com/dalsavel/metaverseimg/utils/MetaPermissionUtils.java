/*
 * Requests a set of Android runtime permissions through AndPermission and reports the outcome to
 * an IPermissionResult. A grant is logged and passed on through onGranted. A denial is acted on
 * only when the library reports a permission as always denied. Camera and location denials then
 * open a dialog that leads to the system settings, and storage denials call onDenied. Any other
 * denial is only logged.
 */
package com.dalsavel.metaverseimg.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalsavel.metaverseimg.unitymeta.IPermissionResult;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.util.DialogUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class MetaPermissionUtils {
    public static void requestPermissions(final Activity activity, String[] permissions, final IPermissionResult resultCallback) {
        AndPermission.with(activity)
                .permission(permissions)
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, List<String> permissionsName, RequestExecutor executor) {
                        // Resumes the request at once, so no explanation is shown before the
                        // system prompt appears again.
                        executor.execute();
                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        MetaLogs.debug("用户给权限:" + permissions);
                        resultCallback.onGranted();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The branches below run only when at least one denied permission is
                        // marked always denied; an ordinary denial goes straight to the log line
                        // and resultCallback is not called.
                        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                            // Checks run in the order camera, storage, location, so a denied list
                            // holding both camera and storage takes only the camera branch.
                            if (permissions.contains("android.permission.CAMERA")) {
                                //相机权限
                                if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                                    // The dialog button opens the system permission settings
                                    // screen; resultCallback gets no call in this branch.
                                    DialogUtil.showPermissionSettingDialog(activity, "相机权限申请", "请在“设置-应用程序-宇宙猜想-权限”中打开启相机权限，开启后你可以使用AR功能", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AndPermission.permissionSetting(activity)
                                                    .execute();
                                        }
                                    });
                                }
                            } else if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                //存储器权限
                                resultCallback.onDenied();
                            } else if (permissions.contains("android.permission.ACCESS_FINE_LOCATION") && permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                                //定位权限
                                DialogUtil.showPermissionSettingDialog(activity, "定位服务未开启", "请前往系统“设置”>“隐私”>“定位服务”，允许“宇宙猜想”访问位置信息", new View.OnClickListener() {
                                    // This location dialog is shown only when both fine and coarse
                                    // location are in the denied list; a list holding just one of
                                    // them gets no dialog.
                                    @Override
                                    public void onClick(View v) {
                                        AndPermission.permissionSetting(activity)
                                                .execute();
                                    }
                                });
                            }
                        }
                        // Written on every denial, including after a settings dialog has been
                        // shown.
                        MetaLogs.debug("用户拒绝权限");
                    }
                }).start();
    }
}
