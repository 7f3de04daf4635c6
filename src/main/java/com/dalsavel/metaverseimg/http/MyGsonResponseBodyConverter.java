/*
 * Converts a response body into the Retrofit result type T. The text is read once and parsed with
 * fastjson; if the result field is a string, it is patched, and the object is then re-serialised
 * and decoded by the Gson TypeAdapter. The parse into BaseResponse only inspects result. The
 * patched JSONObject is what Gson actually decodes.
 */
package com.dalsavel.metaverseimg.http;

import com.dalsavel.metaverseimg.base.component.BaseResponse;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory, so the body cannot be read again. The text is
        // reused for both parses and for the error message.
        String response = value.string();
        JSONObject jsonObject = JSONObject.parseObject(response);
        BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
        MetaLogs.debug(baseResponse);
        Object result = baseResponse.result;
        // a string result is moved into "message" and replaced by an empty object
        if (result instanceof String) {
            String message = (String) result;
            // For example, a reply with code 500 and result "expired" becomes code 500, result {},
            // message "expired". A T whose result field is an object then does not fail on a bare
            // string. Any message already in the reply is overwritten.
            jsonObject.put("result", new Object());
            jsonObject.put("message", message);
        }
        try {
            MetaLogs.debug(response);
            return adapter.fromJson(jsonObject.toJSONString());
        } catch (Exception e) {
            // On any decoding failure, the body is closed and an IOException is thrown. Its
            // message is the raw response text, and its cause carries the original error message.
            value.close();
            throw new IOException(response, new Throwable(e.getMessage()));
        }
    }
}
