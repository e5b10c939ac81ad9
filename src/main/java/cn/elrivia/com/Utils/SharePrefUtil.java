/*
 * Reads and writes string and boolean settings through one shared instance. Each call opens the
 * preferences anew through App.instance.
 */
package cn.elrivia.com.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.elrivia.com.App;

/**
 * The app's settings and login state, kept in the preferences file "user_info" of App.instance.
 */
public class SharePrefUtil {

    private static final SharePrefUtil instance = new SharePrefUtil();

    public static SharePrefUtil getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // App.instance must be set before the first call, or this throws NullPointerException.
        return App.instance.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void saveString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // an immediate read sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
