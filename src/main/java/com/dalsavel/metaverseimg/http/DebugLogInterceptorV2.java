/*
 * Logs each request body and each response's URL and body, then returns the response unchanged.
 * The request body is copied into a separate buffer, and the response body is fully buffered and
 * read through a clone. Neither stream is therefore consumed, and the converter later still reads
 * the whole body. Charsets come from each body's content type and fall back to UTF-8.
 */
package com.dalsavel.metaverseimg.http;

import androidx.annotation.NonNull;

import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class DebugLogInterceptorV2 implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Charset UTF8 = StandardCharsets.UTF_8;
        Request request = chain.request();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer requestBuffer = new Buffer();
            // Writing into a separate Buffer leaves the request itself untouched for chain.proceed
            // below.
            requestBody.writeTo(requestBuffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // charset(UTF8) returns the declared charset, or UTF-8 when none is declared.
                // Unlike in the response path, an UnsupportedCharsetException here is not caught
                // and propagates out of intercept.
                charset = contentType.charset(UTF8);
            }
            String body = requestBuffer.readString(charset);
            // Both flags are true only when their marker text is absent, so the prefixed log below
            // is skipped for multipart bodies. The unprefixed log on the next line still prints
            // every body, multipart included.
            boolean isFileUpload = (!body.contains("multipartFile"));
            boolean isFileBody = (!body.contains("multipart/form-data"));
            MetaLogs.debug(body);
            if (isFileUpload && isFileBody) {
                if (contentType != null && contentType.toString().equals("application/json")) {
                    MetaLogs.debug("reqBody:" + body);
                } else if (contentType != null && contentType.toString().equals("application/x-www-form-urlencoded")) {
                    MetaLogs.debug("reqBody:" + body);
                } else {
                    MetaLogs.debug("reqBody:" + body);
                }
            }
        }
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        String rspBody = null;
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes pulls the entire response body into the source's
            // buffer. Reading from a clone then leaves that buffer full for whoever reads the body
            // next.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            rspBody = buffer.clone().readString(charset);
        }

        // Logging failures are caught and printed so they cannot replace the response.
        // getStringIfEmpty receives null when the response has no body.
        try {
            MetaLogs.debug(request.url());
            MetaLogs.debug(MetaStringUtils.getStringIfEmpty(rspBody));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
