/*
 * Callback contract whose one method receives a login response as a plain Object.
 */
package com.pet.cnn.ui.login.jpush;

public interface OnKeyLoginInterface {

    void onKeyLoginCallback(Object response);
}
