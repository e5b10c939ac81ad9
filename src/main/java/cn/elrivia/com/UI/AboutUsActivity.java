/*
 * Shows the installed app's version name, a back control and a button that asks the server whether
 * a newer release exists. onCreate wires the views, fills the version label through getVersion and
 * requests the camera and storage permissions if they are not already granted. getVersion also
 * stores the version name in appVersion, which the update check later compares with the server's
 * version_num. A lower local version opens the UpdateApp dialog with the server's description and
 * download path; otherwise a status message is shown.
 */
package cn.elrivia.com.UI;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.Entity.UpdateEntity;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.UpdateApp;

import pub.devrel.easypermissions.EasyPermissions;

public class AboutUsActivity extends AppCompatActivity {


    private LinearLayout llBack;
    private TextView tvCheck;
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private TextView tvVersion;
    /**
     * Set only by a successful getVersion call; the update check reads it when the server answers.
     */
    private String appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCheck = findViewById(R.id.tv_check);
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUpdateVersion();
            }
        });
        tvVersion = findViewById(R.id.tv_version);
        // getVersion runs here, before any tap on the check button, so appVersion is normally
        // filled by the time the update result arrives.
        tvVersion.setText(getVersion());
        getPermission();
    }


    /**
     * Reads versionName from the package info of this app's own package. On any exception it
     * prints the trace and returns a fixed not-found message instead of a version, leaving
     * appVersion unset.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            appVersion = info.versionName;
            return appVersion;
        } catch (Exception e) {
            e.printStackTrace();
            return "找不到版本号";
        }
    }

    /**
     * 权限申请
     */
    private void getPermission() {
        // hasPermissions is false if any entry is missing; the request then asks for the whole
        // array with request code 1 and the given rationale text.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            //未获得权限
            //申请权限
            EasyPermissions.requestPermissions(this, "申请权限", 1, permissions);

        }
    }


    private void getUpdateVersion() {
        // The update request is sent with the argument "1" and passed through RxSchedulers.io_main
        // before delivery; it is not bound to this activity's lifecycle.
        RequestManager.getInstance().getRequestService().update("1").compose(RxSchedulers.io_main()).subscribe(new BaseObserver<UpdateEntity>() {
            @Override
            public void onSuccess(UpdateEntity response) {
                // Versions are compared part by part by UpdateApp.compareVersions.
                // An empty local version skips the comparison, so no message and no dialog appear.
                if (appVersion.equals("")) {

                } else {
                    // If the local version is equal or higher, the message for code 1040 is shown.
                    // Only a strictly lower local version opens the UpdateApp dialog.
                    if (UpdateApp.compareVersions(appVersion, response.getResult().getVersion_num()) >= 0) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(1040));
                    } else {
                        new UpdateApp(AboutUsActivity.this, response.getResult().getUpdate_des(),
                                response.getResult().getApp_path()).checkUpdateInfo();
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure only the message looked up for the error code is shown, and no dialog
                // opens.
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }


}
