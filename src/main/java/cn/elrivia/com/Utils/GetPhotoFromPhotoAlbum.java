package cn.elrivia.com.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the Uri an album pick returns into a file path for BitmapFactory.decodeFile and Glide.
 */
public class GetPhotoFromPhotoAlbum {

    /**
     * A file Uri gives its path; a content Uri gives the media store's DATA column, or null if the
     * provider has none.
     */
    public static String getPhotoFromPhotoAlbum(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }
}
