/*
 * Shows a web page whose address comes in the launching intent, in a WebView with JavaScript
 * turned on. The back control on screen closes the activity at once, while the system back key
 * first steps back through the pages opened in the view.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.R;

/**
 * Shows a help article (String extra "url" from UserHelpActivity) in a WebView.
 */
public class HelpWebActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read again by onBackPressed to check the page history.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_web);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the article stay in this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The WebViewClient set in onCreate keeps followed links inside this view, so they build
        // the history that canGoBack checks.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
