/*
 * OkHttp interceptor. For every outgoing request it builds a copy that adds an Accept header plus
 * doctor id and login token headers taken from SharePrefUtil, then passes the copy down the chain.
 */
package cn.elrivia.com.Network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.elrivia.com.App;
import cn.elrivia.com.Utils.SharePrefUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一参数拦截器
 */
public class HeaderInterceptor implements Interceptor {
    SharedPreferences sharedPreferences;

    @Override
    public Response intercept(Chain chain) throws IOException {
        sharedPreferences = App.instance.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The values are read anew for each request, so a login or logout takes effect on the next
        // call. Missing values are sent as empty strings.
        Request request = chain.request()
                .newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("bddoctorid",SharePrefUtil.getInstance().getString("userId",""))
                .addHeader("bdlogintoken", SharePrefUtil.getInstance().getString("token",""))
                .build();
        Log.e("usertoken","userid:"+SharePrefUtil.getInstance().getString("userId",""));
        return chain.proceed(request);
    }
}
