package cn.elrivia.com.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers a newer version: shows the server's description, and on 立即更新 hands the APK address to
 * the system (browser or download manager) to fetch and install.
 */
public class UpdateApp {
    private final Context context;
    private final String updateDes;
    private final String appPath;

    public UpdateApp(Context context, String updateDes, String appPath) {
        this.context = context;
        this.updateDes = updateDes;
        this.appPath = appPath;
    }

    /**
     * Compares two versions part by part as numbers, a missing part counting as 0, so 1.2.10 is
     * older than 1.3.0. Negative when local is older than server. A non-digit part makes parseInt
     * throw.
     */
    public static int compareVersions(String local, String server) {
        String[] l = local.split("\\."), s = server.split("\\.");
        int compare = 0;
        for (int i = 0; compare == 0 && i < Math.max(l.length, s.length); i++) {
            compare = Integer.compare(i < l.length ? Integer.parseInt(l[i]) : 0, i < s.length ? Integer.parseInt(s[i]) : 0);
        }
        return compare;
    }

    public void checkUpdateInfo() {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(updateDes)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPath)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
