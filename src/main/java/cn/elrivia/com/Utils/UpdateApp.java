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
