/*
 * Checks connectivity before each request. When the device is offline, the request is rebuilt with
 * FORCE_CACHE, so OkHttp answers only from its cache and returns a 504 reply when nothing is
 * stored, instead of using the network.
 */
package com.dalsavel.metaverseimg.http;

import androidx.annotation.NonNull;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Application interceptor: offline, a request is answered from the cache only.
 */
public class NetCacheInterceptor implements Interceptor {

    @NonNull
    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // MetaApp.mContext must be set before the first request, because isAvailable calls
        // getSystemService on it.
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
