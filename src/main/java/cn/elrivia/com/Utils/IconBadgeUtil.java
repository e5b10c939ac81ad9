/*
 * Sets the number shown on the app's launcher icon through a launcher content provider's call
 * method. The call does nothing if the app has no launch activity or no such provider exists.
 */
package cn.elrivia.com.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Launcher icon badge on Huawei launchers (through the launcher's badge provider).
 */
public class IconBadgeUtil {

    public static void setHUAWEIBadge(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The badge is keyed on the launch activity's class name, so without one there is nothing
        // to address.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        extra.putInt("badgenumber", count);
        try {
            // count is passed unchanged; any failure of the call is swallowed.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            // not a Huawei launcher: no badge provider
        }
    }
}
