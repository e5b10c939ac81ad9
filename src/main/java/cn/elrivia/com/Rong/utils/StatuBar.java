/*
 * Lets an Activity draw beneath a transparent or primary-coloured status bar, then pads its
 * content view down by the bar's height. setStatusBar sets the flags by API level, with dark icons
 * from API 23. Two static helpers read the bar height and return 0 when it cannot be found.
 */
package cn.elrivia.com.Rong.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

import cn.elrivia.com.R;

public class StatuBar {

    /**
     * Read only by setStatusBar on API 21+: true colours the bar with R.color.colorPrimary, false
     * makes it transparent.
     */
    protected boolean useThemestatusBarColor = false;//是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;
    private Activity mActivity;

    public StatuBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * 通过反射获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the resource id by reflection from the internal dimen class; any failure is
            // printed and 0 returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj =  c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj ).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * The padding call resolves to the Activity overload of getStatusBarHeight, since mActivity is
     * typed Activity, and it runs even when no branch below does.
     */
    public void setStatusBar() {
        // 设置内容顶部边距
        mActivity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, StatuBar.getStatusBarHeight(mActivity), 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = mActivity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if(useThemestatusBarColor){//根据上面设置是否对状态栏单独设置颜色
                mActivity.getWindow().setStatusBarColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }else{
                mActivity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);//设置透明
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = mActivity.getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        // On API 23+ this replaces rather than adds to the flags set above, dropping
        // LAYOUT_STABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = mActivity.getWindow().getDecorView();
            //设置状态栏文字为黑色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    /**
     * desc: 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // getIdentifier returns 0 when the dimen is absent, which leaves the result at 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
