/*
 * Maps any Throwable from a request onto a MetaThrowable carrying a code and a message to show.
 * The checks run in order and the first match wins. An existing MetaThrowable passes through
 * unchanged, and an HTTP error keeps its status code. A timeout becomes TIMEOUT, connection and
 * host failures become NETWORK_ERROR, and parse failures become PARSE_ERROR. Any other IOException
 * becomes NETWORK_ERROR and anything else UNKNOWN. The 1000-range codes lie outside HTTP status
 * codes, so callers can tell the two kinds apart.
 */
package com.dalsavel.metaverseimg.base.component;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request's failure into the MetaThrowable that onMyError receives.
 */
public class ApiException {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT = 1003;

    /**
     * One stateless instance serves every caller.
     */
    private static final ApiException INSTANCE = new ApiException();

    public static ApiException getInstance() {
        return INSTANCE;
    }

    public MetaThrowable parseErrorMessage(Throwable e) {
        if (e instanceof MetaThrowable) {
            return (MetaThrowable) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // A 404 reply gives code 404, and the message embeds the same number.
            return new MetaThrowable(code, "服务器异常(" + code + ")", e);
        }
        // Tested before the IOException branches because SocketTimeoutException is itself an
        // IOException, as are the connection exceptions below.
        if (e instanceof SocketTimeoutException) {
            return new MetaThrowable(TIMEOUT, "网络连接超时", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new MetaThrowable(NETWORK_ERROR, "网络连接失败", e);
        }
        // MyGsonResponseBodyConverter reports a body it cannot read as an IOException with a cause.
        if (e instanceof JsonParseException || e instanceof com.alibaba.fastjson.JSONException
                || (e instanceof IOException && e.getCause() != null)) {
            return new MetaThrowable(PARSE_ERROR, "数据解析错误", e);
        }
        // Only an IOException without a cause reaches here, since one with a cause was taken as a
        // parse error above.
        if (e instanceof IOException) {
            return new MetaThrowable(NETWORK_ERROR, "网络连接失败", e);
        }
        // String.valueOf turns a null message into the text "null" rather than failing; a null e
        // gets a fixed message.
        return new MetaThrowable(UNKNOWN, e == null ? "未知错误" : String.valueOf(e.getMessage()), e);
    }
}
