/*
 * Maps any Throwable from a network call to an ApiException, taking the error code from Constant
 * and in most branches setting a fixed Chinese message for display. The instanceof chain is
 * checked top to bottom and the first match wins.
 */
package cn.elrivia.com.Network.api;

import cn.elrivia.com.Network.Constant;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ApiErrorHelper {
    public static ApiException handleCommonError(Throwable e) {
        ApiException apiException;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            apiException = new ApiException(Constant.HTTP_ERROR, httpException.message());
            // Overwrites whatever message the constructor stored, so every HTTP status code shows
            // the same text.
            apiException.message = "网络错误";  //均视为网络错误

        } else if (e instanceof UnknownHostException) {
            apiException = new ApiException(Constant.HTTP_ERROR, e.getMessage());
            apiException.message = "请检查网络设置";
        } else if (e instanceof ConnectException) {
            apiException = new ApiException(Constant.HTTP_ERROR, e.getMessage());
            apiException.message = "请检查网络连接";
        } else if (e instanceof SocketTimeoutException) {
            apiException = new ApiException(Constant.HTTP_ERROR, e.getMessage());
            apiException.message = "请求超时，请重试!";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof IllegalStateException) {
            // Parse failures keep the exception's own text, since no fixed message is assigned
            // afterwards. IllegalStateException is grouped here because Gson throws it when the
            // JSON shape does not match the target type.
            apiException = new ApiException(Constant.PARSE_ERROR, e.getMessage());

        } else if (e instanceof ApiException) {
            // Already mapped, so it is returned as is; running the helper again on its own output
            // yields the same object.
            apiException = (ApiException) e;
        } else {
            // Catch-all for every other Throwable, for example a NullPointerException.
            apiException = new ApiException(Constant.UNKNOWN, e.getMessage());
            apiException.message = "未知错误";
        }
        return apiException;
    }
}
