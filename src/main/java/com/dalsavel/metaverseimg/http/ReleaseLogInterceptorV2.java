/*
 * Signs outgoing requests, logs them and decodes the reply for an OkHttp client. JSON and
 * form-encoded bodies get timestamp, nonce and sign fields written into the body, and body-less
 * requests get the same fields added to the query string. Bodies that look like file uploads are
 * left unsigned. After the call, up to 1 MiB of the reply is run through
 * AppEncryptUtils.appDecrypt, cut at its last "}" and swapped in as the response body. That body
 * is then parsed as BaseData only for logging, and any failure in that stage returns the response
 * as it stood.
 */
package com.dalsavel.metaverseimg.http;

import androidx.annotation.NonNull;

import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.http.md5.SignatureUtil;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.SchemeUtils;
import com.dalsavel.metaverseimg.utils.encrypt.AppEncryptUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * okhttp请求的ReleaseLogInterceptorV2
 */
public class ReleaseLogInterceptorV2 implements Interceptor {

    /**
     * Secret passed as the key argument to every SignatureUtil.generateSign call in this class.
     */
    private static final String PUBLIC_KEY = "YOUR_SIGN_KEY";

    /**
     * Cap for peekBody: 1024 * 1024 = 1,048,576 bytes, so only that much of a longer reply is
     * decrypted and logged.
     */
    private final int byteCount = 1024 * 1024;

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Charset charset = StandardCharsets.UTF_8;
        Request request = chain.request();
        RequestBody requestBody = request.body();


        boolean isFile = false;

        Headers headers = request.headers();
        // The redacted copy comes from a new builder, so the request actually sent still carries
        // the real token.
        if (headers.size() > 0) {
            // 日志中隐藏访问令牌
            Headers logHeaders = headers.get("X-Access-Token") != null
                    ? headers.newBuilder().set("X-Access-Token", "***").build() : headers;
            MetaLogs.debug("headers:" + logHeaders);
        } else {
            MetaLogs.debug("headers:" + null);
        }

        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            MediaType contentType = requestBody.contentType();
            // The body is copied into a separate Buffer, so reading it here leaves requestBody
            // usable.
            String reqBody = buffer.readString(contentType != null ? contentType.charset(charset) : charset);
            // Upload bodies are recognised by their text: the file part name used by uploadAppeal,
            // or a part typed multipart/form-data.
            if (reqBody.contains("multipartFile")) {
                isFile = true;
            }
            if (reqBody.contains("multipart/form-data")) {
                isFile = true;
            }
            if (!isFile) {//图片上传不签名
                // The content type must match the string exactly, so a type with parameters, such
                // as a charset, matches neither branch and the body is sent unchanged.
                if (contentType != null && contentType.toString().equals("application/json")) {
                    //将post参数放入json
                    JSONObject addParam = JSONObject.parseObject(reqBody);
                    // parseObject gives null for an empty body, so a body-less JSON post still
                    // gets the three signed fields.
                    if (addParam == null) {
                        addParam = new JSONObject();
                    }
                    addParam.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    int min = 1;
                    int max = 1000;
                    // Math.random() is in [0, 1), so rand ranges from 1 to 1000; for 0.4567, 456.7
                    // + 1 = 457.7 truncates to 457.
                    int rand = (int) (Math.random() * max + min);
                    addParam.put("nonce", String.valueOf(System.currentTimeMillis() + rand));
                    // The sign covers timestamp and nonce because it is computed after both are
                    // put and before "sign" itself is added.
                    addParam.put("sign", SignatureUtil.generateSign(addParam, PUBLIC_KEY));
                    RequestBody requestBody1 = RequestBody.create(addParam.toJSONString(), MediaType.parse("application/json"));
                    request = request.newBuilder().method(request.method(), requestBody1).build();
                } else if (contentType != null && contentType.toString().equals("application/x-www-form-urlencoded")) {
                    reqBody += "&timestamp=" + System.currentTimeMillis();
                    int min = 1;
                    int max = 1000;
                    int rand = (int) (Math.random() * max + min);
                    reqBody += "&nonce=" + System.currentTimeMillis() + rand;
                    // The signed text is the original form body plus the timestamp and nonce
                    // pairs, and the sign pair is appended after signing.
                    reqBody += "&sign=" + SignatureUtil.generateSign(reqBody, PUBLIC_KEY);
                    RequestBody requestBody1 = RequestBody.create(reqBody, MediaType.parse("application/x-www-form-urlencoded"));
                    request = request.newBuilder().method(request.method(), requestBody1).build();
                }
                MetaLogs.debug("reqBody:" + reqBody);
            }
        } else {


            // With no body, the same fields go into the query string. The signed text mirrors the
            // query: an existing query "a=1" becomes "a=1&timestamp=T&nonce=N".
            String url = request.url().url().toString();
            HttpUrl.Builder builder = request.url().newBuilder(url);
            String body = request.url().encodedQuery();
            long timestamp = System.currentTimeMillis();
            builder.addQueryParameter("timestamp", String.valueOf(timestamp));
            if (MetaStringUtils.isEmpty(body)) {
                body = "timestamp=" + timestamp;
            } else {
                body = body + "&timestamp=" + timestamp;
            }
            int min = 1;
            int max = 1000;
            int rand = (int) (Math.random() * max + min);
            long nonce = System.currentTimeMillis() + rand;
            builder.addQueryParameter("nonce", String.valueOf(nonce));
            body += "&nonce=" + nonce;
            String sign = SignatureUtil.generateSign(body, PUBLIC_KEY);
            // The sign goes through SchemeUtils.toURLDecoder before addQueryParameter encodes it
            // for the URL.
            builder.addQueryParameter("sign", SchemeUtils.toURLDecoder(sign));//去掉编码
            request = request.newBuilder().url(builder.build()).build();

        }


        Response response = chain.proceed(request);
        // peekBody copies the bytes without consuming the real body, so if decryption throws, the
        // untouched original response is returned.
        ResponseBody body = response.peekBody(byteCount);
        String repBody = body.string();

        try {
            Model model = AppEncryptUtils.appDecrypt(repBody);
            repBody = model.ct;
            // Anything after the last "}" is dropped: "{\"code\":200}xx" becomes "{\"code\":200}".
            // With no "}" at all, index is -1, substring throws, and the catch keeps the original
            // response.
            int index = repBody.lastIndexOf("}");
            repBody = repBody.substring(0, index).trim() + "}".trim();
            MetaLogs.debug(MetaStringUtils.getStringIfEmpty(repBody));


            Response.Builder respBuilder = response.newBuilder();
            Response decrypted = respBuilder.body(ResponseBody.create(body.contentType(), repBody)).build();
            // The original is closed only once its replacement is built, so the connection is
            // released before the new response is handed on.
            response.close();
            response = decrypted;

            ResponseBody responseBody = response.body();

            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                // The whole decrypted body is buffered, and reading from a clone leaves it unread
                // for the caller.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();


                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // charset is reused from the request side, so a reply with no charset
                        // parameter, or an unsupported one, keeps the previous value.
                        charset = contentType.charset(charset);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                String respBody = buffer.clone().readString(charset);

                BaseData baseData;
                baseData = new Gson().fromJson(respBody, BaseData.class);

                if (baseData != null) {
                    // Code 200 logs at debug level; 8000 and every other code log the result field
                    // as an error.
                    if (baseData.code == 200) {
                        MetaLogs.debug(baseData);
                    } else if (baseData.code == 8000) {
                        MetaLogs.e(baseData.result);
                    } else {
                        MetaLogs.e(baseData.result);
                    }

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Closes only the peeked copy, not the response being returned.
        body.close();


        return response;
    }

}
