/*
 * Opens a news article on TuwenDetailsActivity while signed in as the seeded doctor. It checks the
 * page the WebView loads, the web settings, and the like and collect boxes. Each reopen builds a
 * new screen through ContentScreens, which shows whether a toggle was stored on the server. The
 * like and collect state arrives after the page is set up, so the tests wait for the boxes before
 * reading them.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Utils.SharePrefUtil;

/** A news article: the article page for this doctor, its like and collect state, toggling them. */
@RunWith(RobolectricTestRunner.class)
public class TuwenDetailsActivityTest {

    @After
    public void close() {
        ContentScreens.close();
    }

    @Before
    public void signIn() {
        TestBackend.signIn("13800000001", "123456");
    }

    @Test
    public void articleLoadsForTheDoctorWithItsLikeAndCollectState() {
        TuwenDetailsActivity article = open("301");
        // The page URL carries the article id, the doctor's user id 1001 and the token stored at
        // sign-in.
        assertEquals(TestBackend.start().url() + "Public/userPhone_h5/v4_news_detail.html?id=301&userId=1001&tokenId="
                        + SharePrefUtil.getInstance().getString("token", ""),
                shadowOf((WebView) article.findViewById(R.id.wv_tuwen)).getLastLoadedUrl());
        // an https page takes no plain-http content
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) article.findViewById(R.id.wv_tuwen)).getSettings().getMixedContentMode());
        CheckBox like = article.findViewById(R.id.iv_dianzan);
        // The box states come from a separate request, so the like box is waited on first.
        idleUntil(like::isChecked);
        assertTrue(((CheckBox) article.findViewById(R.id.iv_shoucang)).isChecked());
    }

    @Test
    public void likeAndCollectToggleAndTheArticleReopensWithThem() {
        TuwenDetailsActivity article = open("303");
        article.findViewById(R.id.iv_dianzan).performClick();
        idleUntil(() -> ShadowToast.showedToast("点赞成功"));
        article.findViewById(R.id.iv_shoucang).performClick();
        idleUntil(() -> ShadowToast.showedToast("收藏成功"));
        // A new screen must show both toggles as stored.
        CheckBox like = open("303").findViewById(R.id.iv_dianzan);
        idleUntil(like::isChecked);
        like.performClick();
        idleUntil(() -> ShadowToast.showedToast("取消点赞成功"));
        TuwenDetailsActivity again = open("303");
        CheckBox collect = again.findViewById(R.id.iv_shoucang);
        idleUntil(collect::isChecked);
        // Only the like was cancelled. The collect box, awaited just above, stays checked.
        assertFalse(((CheckBox) again.findViewById(R.id.iv_dianzan)).isChecked());
        collect.performClick();
        idleUntil(() -> ShadowToast.showedToast("取消收藏成功"));
    }

    private static TuwenDetailsActivity open(String id) {
        // As on the news list, the article id goes in the "url" extra.
        return ContentScreens.build(TuwenDetailsActivity.class, new Intent().putExtra("url", id)).get();
    }
}
