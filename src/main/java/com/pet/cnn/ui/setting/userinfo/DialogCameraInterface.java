/*
 * Callback for a camera dialog choice, identified by an integer type.
 */
package com.pet.cnn.ui.setting.userinfo;

public interface DialogCameraInterface {

    void cameraDialogCallBack(int type);
}
