// Stand-in for the RongCloud kit's bundled ImageLoader: the app uses only its log tag.
package io.rong.imageloader.core;

public class ImageLoader {
    public static final String TAG = "ImageLoader";
}
