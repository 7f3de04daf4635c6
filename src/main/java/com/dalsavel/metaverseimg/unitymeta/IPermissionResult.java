package com.dalsavel.metaverseimg.unitymeta;

/**
 * describe : 权限回调
 */
public interface IPermissionResult {
    /**
     * 授权
     */
    void onGranted();

    /**
     * 拒绝
     */
    void onDenied();
}
