/*
 * Splash screen that first clears the app icon badge to 0 on Huawei launchers. It then waits one
 * second and routes the user. A stored is_login flag that is true initializes the SDK and opens
 * the home screen. Otherwise the privacy agreement screen opens. Either way the splash screen then
 * finishes itself.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import cn.elrivia.com.App;
import cn.elrivia.com.Entity.LauncherName;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.IconBadgeUtil;
import cn.elrivia.com.Utils.SharePrefUtil;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WelcomeActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (LauncherName.XIAOMI.equals(App.launcherName)) {
        }else if (LauncherName.HUAWEI.equals(App.launcherName)) {
            IconBadgeUtil.setHUAWEIBadge(this,0);
        }
        // Both the total and the tick interval are 1000 ms, so the timer acts as a single
        // one-second delay before onFinish.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                SharePrefUtil.getInstance().getBoolean("isFirstLogin", true);
                boolean isLogin = SharePrefUtil.getInstance().getBoolean("is_login", false);
                if (isLogin) {
                    // The SDK is initialized here only for users already logged in. New users
                    // reach initSdk through the privacy screen's agree button.
                    App.instance.initSdk();
                    startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this, YinsiActivity.class));
                }
                // Finishing removes the splash screen from the back stack, so Back does not return
                // to it.
                finish();
            }
        }.start();

    }
}
