/*
 * Callback that receives a bitmap together with the image view and the source URL it belongs to.
 */
package cn.elrivia.com.Widget.linkpreview;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface DowloadImageCallback {
    void onLoaded(ImageView img, Bitmap bitmap, String sourceUrl);
}
