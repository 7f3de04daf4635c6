/*
 * Parse target that mirrors the response as a nested Data holder with one string.
 */
package com.pet.cnn.ui.webview;

/**
 * The shop's answer to an Alipay order: data.result is the order string for PayTask.payV2.
 */
public class AliOrderPayModel {
    public Data data;

    public static class Data {
        public String result;
    }
}
