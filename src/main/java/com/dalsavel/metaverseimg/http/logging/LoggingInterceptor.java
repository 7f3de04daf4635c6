/*
 * OkHttp interceptor configured by its nested Builder. When logging is on, it writes the method
 * and url of the request and proceeds down the chain. It then writes the status code, url and
 * elapsed time of the reply. Both lines go through LogHelper with the builder's priority and tags.
 * The Builder is read on every call, so changes made to it after construction apply to later
 * requests.
 */
package com.dalsavel.metaverseimg.http.logging;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response at the builder's level, when loggable.
 */
public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    public LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // Disabled or NONE goes straight to the chain, so no timing or log text is produced.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        // Every level other than BASIC adds the header blocks to both lines; nothing here logs
        // bodies.
        boolean headers = builder.level != Level.BASIC;
        LogHelper.log(builder.type, builder.requestTag, request.method() + " " + request.url()
                + (headers ? "\n" + request.headers() : ""));
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds become whole milliseconds by truncation: 2,499,999 ns gives 2ms.
        long ms = (System.nanoTime() - start) / 1000000;
        LogHelper.log(builder.type, builder.responseTag, response.code() + " " + request.url() + " (" + ms + "ms)"
                + (headers ? "\n" + response.headers() : ""));
        return response;
    }

    public static class Builder {
        /**
         * False by default, so a Builder that never calls loggable(true) logs nothing.
         */
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = 4;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * The log priority (4 = info).
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }
    }
}
