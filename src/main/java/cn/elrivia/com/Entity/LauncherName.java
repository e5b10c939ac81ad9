/*
 * Public static, non-final launcher package strings per phone brand; only XIAOMI and HUAWEI hold a
 * package name, and any code can reassign them.
 */
package cn.elrivia.com.Entity;

public class LauncherName {
    public static String XIAOMI = "com.miui.home";//小米
    public static String HUAWEI = "com.huawei.android.launcher";//华为
    public static String SAMSUNG = "";//三星
    public static String OPPO = "";//OPPO
    public static String MEIZU = "";//魅族
    public static String VIVO = "";//VIVO
}
