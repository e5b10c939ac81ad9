/*
 * Shows a live class: it builds a stream page address from the intent extras, plays it in a
 * WebView, and fills the title, intro, learner count and teacher from getLiveDetails. The id, room
 * and is_mudu extras drive both parts, and the web page and the details request run independently.
 * The back row closes the activity.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.LiveResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

public class LiveActivity extends AppCompatActivity {

    private LinearLayout llBack;
    private TextView tvBack;
    private WebView wv;
    private String id;
    private String room;
    private TextView tvTitle, tvLearn, tvJieshao, tvFuzeren, tvXuximudi;
    /**
     * When it is 1, the URL is built on a fixed live host from room; any other value, including
     * the default 0 for a missing extra, uses room as the full URL.
     */
    private int is_mudu;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        id = getIntent().getStringExtra("id");
        room = getIntent().getStringExtra("room");
        is_mudu = getIntent().getIntExtra("is_mudu", 0);
        if (is_mudu == 1) {
            // room is appended as the id query value, so room "123" gives a URL ending in
            // "id=123".
            url = "https://mudu.tv/?c=activity&a=live&id=" + room;
        }else {
            url = room;
        }
        tvTitle = findViewById(R.id.tv_title);
        tvLearn = findViewById(R.id.tv_learn);
        tvJieshao = findViewById(R.id.tv_jieshao);
        tvFuzeren = findViewById(R.id.tv_fuzeren);
        tvXuximudi = findViewById(R.id.tv_xueximudi);
        tvBack = findViewById(R.id.tv_back);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        wv = (WebView) findViewById(R.id.wv_live);
        // Clears the WebView's own navigation history for this screen.
        wv.clearHistory();
        wv.requestFocus();
        // JavaScript and DOM storage are turned on for the player page; the user agent is replaced
        // entirely by "mobile", and LOAD_NO_CACHE makes each visit fetch the page again.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setUserAgentString("mobile");
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // keep navigation inside this WebView
                view.loadUrl(url);
                return true;
            }

        });

        wv.loadUrl(url);

        // Runs while the page is still loading; a failure here does not stop playback.
        getLiveDetails();
    }

    private void getLiveDetails() {
        // The fixed type "4" is sent with the id.
        RequestManager.getInstance().getRequestService().getLiveDetails(id, "4")
                .compose(RxSchedulers.<LiveResponse>io_main())
                .subscribe(new BaseObserver<LiveResponse>() {
                    @Override
                    public void onSuccess(LiveResponse liveResponse) {
                        tvTitle.setText(liveResponse.getResult().getTitle());
                        tvJieshao.setText(liveResponse.getResult().getIntro());
                        // A count of 50 shows as "50人已学".
                        tvLearn.setText(liveResponse.getResult().getLearned_people() + "人已学");
                        // The teacher name goes into the tv_fuzeren view under a spaced label.
                        tvFuzeren.setText("讲   师：" + liveResponse.getResult().getTeacher());


                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Shows the message mapped from the error code; the text views keep their
                        // layout text.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }
}
