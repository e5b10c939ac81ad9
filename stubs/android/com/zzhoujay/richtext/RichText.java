// Stand-in for com.zzhoujay.richtext.RichText: shows HTML in a TextView through Html.fromHtml (no image loading).
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    /** Nothing is cached here: images are not loaded. */
    public static void initCacheDir(Context context) {
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    /** The tag the real library ties its work to; nothing is left running here. */
    public RichText bind(Object tag) {
        return this;
    }

    public RichText showBorder(boolean showBorder) {
        return this;
    }

    /** Image size; unused, as images are not loaded. */
    public RichText size(int width, int height) {
        return this;
    }

    public RichText into(TextView textView) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        return this;
    }
}
