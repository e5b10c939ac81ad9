package cn.elrivia.com.Rong.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to Base64 for image uploads.
 */
public class Basetobitmap {

    /**
     * The bitmap as JPEG in Base64 without the "data:image/jpg;base64," head, which callers add.
     */
    public static String bitmapToBase64head(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
