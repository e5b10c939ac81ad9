/*
 * Unchecked exception for a bad base URL; its message shows the URL, or a placeholder when it is
 * null or empty.
 */
package cn.elrivia.com.Network.changeBaseUrl;

import android.text.TextUtils;

public class InvalidUrlException extends RuntimeException {
    /** @param baseUrl 无效的url字符串 */
    public InvalidUrlException(String baseUrl) {
        super("You've configured an invalid url : " + (TextUtils.isEmpty(baseUrl) ? "EMPTY_OR_NULL_URL" : baseUrl));
    }
}
