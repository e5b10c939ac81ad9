package cn.elrivia.com.Network;

import cn.elrivia.com.Network.api.ApiService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * ApiService on the app host (Constant.BODY_URL), or on the host named by the system property
 * "backend.url" when it is set (e.g. the local backend stand-in).
 */
public class RequestManager {

    private static RequestManager instance;
    private final String baseUrl;
    private final ApiService apiService;

    private RequestManager(String baseUrl) {
        this.baseUrl = baseUrl;
        apiService = create(baseUrl);
    }

    /** Made again when "backend.url" has changed since the last call. */
    public static synchronized RequestManager getInstance() {
        String url = System.getProperty("backend.url", Constant.BODY_URL);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RequestManager(url);
        }
        return instance;
    }

    public ApiService getRequestService() {
        return apiService;
    }

    /** OkHttp with the doctor's headers, the code-checking converter and RxJava 2 calls. */
    static ApiService create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new CodeConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
