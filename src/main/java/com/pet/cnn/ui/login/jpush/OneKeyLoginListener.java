/*
 * Callback contract with a single method for signalling a successful login.
 */
package com.pet.cnn.ui.login.jpush;

public interface OneKeyLoginListener {
    void LoginSucceed();

}
