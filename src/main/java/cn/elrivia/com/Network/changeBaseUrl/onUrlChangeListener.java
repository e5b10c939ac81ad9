package cn.elrivia.com.Network.changeBaseUrl;

import okhttp3.HttpUrl;

/**
 * The before-callback receives the matched domain name. The after-callback receives the new url
 * first, then the old one.
 */
public interface onUrlChangeListener {
    /**
     * url 切换之前回调
     *
     * @param oldUrl 原始 url
     * @param domainName 匹配到的域名标识
     */
    void onUrlChangeBefore(HttpUrl oldUrl, String domainName);

    /** url 切换之后回调 */
    void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl);
}
