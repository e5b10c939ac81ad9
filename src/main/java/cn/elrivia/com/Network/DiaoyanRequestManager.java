package cn.elrivia.com.Network;

import cn.elrivia.com.Network.api.ApiService;

/**
 * ApiService on the survey host (Constant.DIAOYAN), or on the host named by the system property
 * "backend.url" when it is set; same headers and reply handling as RequestManager.
 */
public class DiaoyanRequestManager {

    private static DiaoyanRequestManager instance;
    private final String baseUrl;
    private final ApiService apiService;

    private DiaoyanRequestManager(String baseUrl) {
        this.baseUrl = baseUrl;
        apiService = RequestManager.create(baseUrl);
    }

    /** Made again when "backend.url" has changed since the last call. */
    public static synchronized DiaoyanRequestManager getInstance() {
        String url = System.getProperty("backend.url", Constant.DIAOYAN);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new DiaoyanRequestManager(url);
        }
        return instance;
    }

    public ApiService getRequestService() {
        return apiService;
    }
}
