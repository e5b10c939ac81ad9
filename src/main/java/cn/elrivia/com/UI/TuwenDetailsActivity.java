/*
 * Shows one article in a WebView and lets the user like or collect it. onCreate reads the article
 * id from the intent and configures the WebView. It then loads the detail page with the id, the
 * stored user id and the token as query parameters, and asks the API for the current like and
 * collection state to set the two check boxes. Each box click sends a toggle request, and the
 * reply only decides which toast appears.
 */
package cn.elrivia.com.UI;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ClassDetailResponse;
import cn.elrivia.com.Network.Response.CollectResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

public class TuwenDetailsActivity extends Activity {
    private LinearLayout llBack;
    /**
     * Taken from the intent extra named "url". It is used as the article id both in the page query
     * and in every API call, and each call sends it with type "2".
     */
    String id;
    private CheckBox ivGood,ivCollect;
    private ImageView ivShare;
    private WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuwen_details);
        id = getIntent().getStringExtra("url");
        llBack = findViewById(R.id.ll_back);
        ivGood = findViewById(R.id.iv_dianzan);
        ivCollect = findViewById(R.id.iv_shoucang);
        ivShare = findViewById(R.id.iv_fenxiang);
        wb = findViewById(R.id.wv_tuwen);
        // A CheckBox flips its checked state on click before this listener runs, so the box shows
        // the new state without waiting for the server's reply.
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collect();
            }
        });
        ivGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                good();
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 清除历史记录
        wb.clearHistory();
        wb.requestFocus();
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setPluginState(WebSettings.PluginState.ON);// 支持插件
        //用于设置webview是否使用预设的dom storage
        wb.getSettings().setDomStorageEnabled(true);
        // 设置是否使用应用缓存
        //用于设置缓存的模式
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //防止在调用loadUrl加载url时，会跳转到手机默认浏览器加载页面
        wb.setWebViewClient(new WebViewClient() {
            // Loading the URL in the same view and returning true keeps every link navigation
            // inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        // Mixed-content blocking is applied only on API levels above 21, that is 22 and later.
        if (Build.VERSION.SDK_INT > 21) {
            //不允许混合内容
            wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //打开图片
        wb.getSettings().setBlockNetworkImage(false);

        // Both values default to an empty string when nothing is stored, and in that case go out
        // as empty query parameters.
        String userId = SharePrefUtil.getInstance().getString("userId", "");
        String token = SharePrefUtil.getInstance().getString("token", "");
        // The base address comes from the backend.url system property, with the fixed default as
        // fallback. It must end with a slash because the page path is appended directly.
        String host = System.getProperty("backend.url", "https://admin.example/");
        // Each value is percent-encoded with Uri.encode, so characters such as & or spaces in them
        // cannot split the query string.
        wb.loadUrl(host + "Public/userPhone_h5/v4_news_detail.html?id=" + Uri.encode(id) + "&userId=" + Uri.encode(userId) + "&tokenId=" + Uri.encode(token));
        // The logged address leaves out the token parameter.
        LogUtil.e(host + "Public/userPhone_h5/v4_news_detail.html?id=" + Uri.encode(id) + "&userId=" + Uri.encode(userId));
        getTuwenDetails();
    }

    private void getTuwenDetails() {
        RequestManager.getInstance().getRequestService().getDetail(id, "2")
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ClassDetailResponse>() {
                    @Override
                    public void onSuccess(ClassDetailResponse classListResponse) {
                        // Any non-zero flag counts as set, so both 1 and 2 check the box.
                        if(classListResponse.getResult().getIs_collection()==0){
                            ivCollect.setChecked(false);
                        }else{
                            ivCollect.setChecked(true);
                        }
                        if(classListResponse.getResult().getIs_like()==0){
                            ivGood.setChecked(false);
                        }else{
                            ivGood.setChecked(true);
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // On failure both boxes keep their layout default state; only a toast is
                        // shown.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * Toggles the collection on the server. A result of 2 means it was removed, and any other
     * value means it was added.
     */
    private void collect() {
        RequestManager.getInstance().getRequestService().cellect(id, "2")
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<CollectResponse>() {
                    @Override
                    public void onSuccess(CollectResponse collectResponse) {
                        if (collectResponse.getResult() == 2) {
                            ToastUtils.showToast("取消收藏成功");
                        }else{
                            ToastUtils.showToast("收藏成功");
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

//点赞
    private void good() {
        // Same toggle pattern as collect, except the result is a string compared with "2", so a
        // null result shows the like message.
        RequestManager.getInstance().getRequestService().getThumbTW(id, "2")
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> collectResponse) {
                        if ("2".equals(collectResponse.getResult())){
                            ToastUtils.showToast("取消点赞成功");
                        }else{
                            ToastUtils.showToast("点赞成功");
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }
}
