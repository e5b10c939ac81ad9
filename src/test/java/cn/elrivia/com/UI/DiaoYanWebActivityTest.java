/*
 * Opens the survey web screen directly with a fixed URL and the is_pc flag, without signing in,
 * and checks both modes. With 0 it loads the URL into a JavaScript-enabled WebView. With 1 it
 * shows the URL in a PC panel whose copy button puts the link on the clipboard and shows a toast.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.elrivia.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Answering a survey, with the extras the join step passes ("url", int "is_pc"). */
@RunWith(RobolectricTestRunner.class)
public class DiaoYanWebActivityTest {
    /**
     * Both tests compare against this URL exactly, so the screen must pass it through unchanged.
     */
    private static final String URL = "http://127.0.0.1:8080/h5/survey.html?id=1&d=1001";

    private static DiaoYanWebActivity open(int isPc) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaoYanWebActivity.class).putExtra("url", URL).putExtra("is_pc", isPc);
        return Robolectric.buildActivity(DiaoYanWebActivity.class, intent).setup().get();
    }

    @Test
    public void aWebSurveyIsAnsweredInTheWebView() {
        DiaoYanWebActivity a = open(0);
        WebView wv = a.findViewById(R.id.wv);
        assertEquals(View.VISIBLE, wv.getVisibility());
        assertTrue(wv.getSettings().getJavaScriptEnabled());
        // getLastLoadedUrl is Robolectric's record of loadUrl; no page is fetched.
        assertEquals(URL, shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void aPcSurveyShowsItsLinkToCopy() {
        DiaoYanWebActivity a = open(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.pc).getVisibility());
        // endsWith rather than equals allows a label in front of the link in tv_url.
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_url).endsWith(URL));
        a.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已将链接复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }
}
