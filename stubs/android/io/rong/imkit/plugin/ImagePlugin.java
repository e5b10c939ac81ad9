// Stand-in for the RongCloud IM kit's ImagePlugin: picks an image with the system picker; ConversationFragment sends it.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class ImagePlugin implements IPluginModule {
    /** The request code whose result ConversationFragment sends as an image message. */
    public static final int REQUEST_CODE = 0x52;

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        currentFragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
    }
}
