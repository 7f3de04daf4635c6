/*
 * Callback through which a dialog passes an int choice back to its host.
 */
package com.pet.cnn.ui;

public interface DialogHintInterface {
    void dialogCallBack(int positiveOrNeg);
}
