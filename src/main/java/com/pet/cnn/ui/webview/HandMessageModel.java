/*
 * Bundles the raw result map and the payResultFrom string into one object, so a single Handler
 * message can carry both.
 */
package com.pet.cnn.ui.webview;

import java.util.Map;

/**
 * The Alipay result handed from the pay thread to the main thread.
 */
public class HandMessageModel {
    public Map<String, String> result;
    public String payResultFrom;

    public HandMessageModel(Map<String, String> result, String payResultFrom) {
        this.result = result;
        this.payResultFrom = payResultFrom;
    }
}
