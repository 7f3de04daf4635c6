/*
 * Holds the parsed collection reply: code and message give the outcome, and result gives the
 * article's new state. toString leaves result out.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

/**
 * Answer of member/collection/update2.
 */
public class CollectModel {

    public int code;
    public String message;
    public Result result;

    public static class Result {
        /**
         * 1: collected.
         */
        public int status;
        public String articleId;
        public String id;
    }

    @Override
    public String toString() {
        return "CollectModel{code=" + code + ", message='" + message + "'}";
    }
}
