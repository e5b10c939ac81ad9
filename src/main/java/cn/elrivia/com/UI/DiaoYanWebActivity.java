/*
 * Shows one link passed in the starting intent, either loaded inside a WebView or, when is_pc is
 * 1, as text with a copy button. onCreate binds the views, reads the url and is_pc extras and
 * wires the back area to finish. It then calls one of showWeb or showPC depending on is_pc. Both
 * paths read the url field, so it is set before the switch.
 */
package cn.elrivia.com.UI;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

public class DiaoYanWebActivity extends AppCompatActivity {


    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.pc)
    ConstraintLayout pc;
    private String url;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.cb_shoucang)
    CheckBox cbShoucang;

    @BindView(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.tv_url)
    TextView pc_url;
    @BindView(R.id.btn_copy)
    Button btn_copy;
    private int is_pc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diao_yan_web);
        ButterKnife.bind(this);


        // Null if the intent lacks the extra; both display paths use this value as is.
        url = getIntent().getStringExtra("url");
        // Defaults to 0, so an intent without the extra gets the in-app web view; any value other
        // than 0 or 1 makes neither view visible from this code.
        is_pc=getIntent().getIntExtra("is_pc",0);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switch (is_pc){
            case 0:
                showWeb();
                break;
            case 1:
                showPC();
                break;
        }

    }

    private void showPC() {
        pc.setVisibility(View.VISIBLE);
        // append adds to whatever text the layout already gives tv_url, so the url follows any
        // label text there.
        pc_url.append(url);
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The url field is copied, not the TextView's text, so any label text in front of
                // it is left out; a toast confirms the copy.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clipData = ClipData.newPlainText("Label", url);
                cm.setPrimaryClip(clipData);
                ToastUtils.showLongToast("已将链接复制到粘贴板");
            }
        });
    }

    private void showWeb() {
        wv.setVisibility(View.VISIBLE);
        // API 21 and later use the WebView-specific third-party cookie setting; older versions
        // only get the global accept-cookie switch.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上允许第三方Cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true);

        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        WebSettings webSettings = wv.getSettings();

        //不使用wideViewPort
        webSettings.setUseWideViewPort(false);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);


        //支持JS
        webSettings.setJavaScriptEnabled(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);

        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);

        //5.0以上允许混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http resources instead of blocking
            // all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //链接在当前WebView内打开
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps each navigation inside this
                // WebView rather than handing it to an outside app.
                view.loadUrl(url);
                return true;
            }
        });
        // Called last, so the cookie, settings and client setup above apply to the first page
        // load.
        wv.loadUrl(url);


    }


}
