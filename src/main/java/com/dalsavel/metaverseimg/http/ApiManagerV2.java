/*
 * Builds the app's single ApiServiceV2 on first request. The private constructor configures an
 * OkHttpClient with timeouts, a disk cache, and header, cache and logging interceptors, then
 * builds Retrofit over that client. getApiService is the only entry point and creates the manager
 * lazily under the class lock. The constructor must run initOkHttp before initRetrofit, because
 * initRetrofit reads mOkHttpClient and would otherwise hand the Retrofit builder a null client.
 */
package com.dalsavel.metaverseimg.http;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.http.logging.Level;
import com.dalsavel.metaverseimg.http.logging.LoggingInterceptor;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManagerV2 {

    private static ApiServiceV2 mApiService;
    /**
     * Applied separately to connect, read and write, so each phase may take up to 60 seconds.
     */
    private final int TIMEOUT = 60;
    private OkHttpClient mOkHttpClient;
    private static ApiManagerV2 mApiManager;

    private ApiManagerV2() {
        initOkHttp();
        initRetrofit();
    }

    /**
     * Synchronized so that concurrent first calls create only one manager. The constructor fills
     * the static mApiService through initRetrofit, which is why the check tests the service rather
     * than mApiManager.
     */
    public static synchronized ApiServiceV2 getApiService() {
        if (null == mApiService) {
            mApiManager = new ApiManagerV2();
        }
        return mApiService;
    }

    private void initOkHttp() {
        // Application interceptors run outermost first, in the order they are added.
        // HeaderInterceptor and NetCacheInterceptor therefore wrap the logging interceptor added
        // later. CacheInterceptor, as a network interceptor, runs only when a request actually
        // reaches the network. The cache size is 10240 * 1024 = 10,485,760 bytes, that is 10 MiB.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cache(new Cache(new File(MetaApp.mContext.getExternalCacheDir(),
                        "metaEarth_cache_v2"), 10240 * 1024))
                .addInterceptor(new HeaderInterceptor()) //自定义的拦截器
                .addNetworkInterceptor(new CacheInterceptor())
                .addInterceptor(new NetCacheInterceptor());
        addLogInterceptor(builder);
        setCacheFile(builder);
        mOkHttpClient = builder.build();
    }

    private void initRetrofit() {
        mApiService = new Retrofit.Builder()
                .baseUrl(MetaL.BaseUrl)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build()
                .create(ApiServiceV2.class);
    }

    private void setCacheFile(OkHttpClient.Builder builder) {
        File file = new File(DirConfig.HTTP_CACHE);
        builder.cache(new Cache(file, 10240 * 1024));
    }

    private void addLogInterceptor(OkHttpClient.Builder builder) {
        MetaLogs.debug(MetaL.IsEncrypt);
        // MetaL.IsEncrypt chooses the logger. True adds ReleaseLogInterceptorV2 alone. False adds
        // DebugLogInterceptorV2 plus a LoggingInterceptor at BASIC level, with separate request
        // and response tags.
        if (MetaL.IsEncrypt) {
            builder.addInterceptor(new ReleaseLogInterceptorV2());
        } else {
            builder.addInterceptor(new DebugLogInterceptorV2())
                    .addInterceptor(new LoggingInterceptor(new LoggingInterceptor
                            .Builder()
                            .loggable(false)
                            .setLevel(Level.BASIC)
                            .log(4)
                            .request("MetaRequest")
                            .response("MetaResponse"))
                    );
        }
    }
}
