/*
 * Adds the token from UserInfoManager as an X-Access-Token header to every request passing
 * through, then continues the chain with the rebuilt request.
 */
package com.dalsavel.metaverseimg.http;

import androidx.annotation.NonNull;

import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = UserInfoManager.getInstance().getToken();
        // The token is read again on every request, so a login or logout takes effect on the next
        // call. addHeader appends rather than replaces, so a request that already carries this
        // header ends up with both values.
        builder.addHeader("X-Access-Token",token);
        // the token value itself is not written to the log
        MetaLogs.s(" ----token---" + (token != null ? "***" : null));
        return chain.proceed(builder.build());
    }
}
