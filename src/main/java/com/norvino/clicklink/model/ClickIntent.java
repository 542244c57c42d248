/*
 * Describes what to launch for a click: a package, an optional activity class and an intent
 * action. It is saved to the default SharedPreferences under three keys built from a caller's
 * prefix, and loaded back from them. ClickLinkService builds its launch intent from these values.
 */
package com.norvino.clicklink.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class ClickIntent {
    private String packageName;
    private String className;
    private String action;

    /**
     * Copies the target from a picked AppInfo.
     */
    public ClickIntent(AppInfo appInfo) {
        this.packageName = appInfo.getPackageName();
        this.className = appInfo.getClassName();
        this.action = appInfo.getAction();
    }

    public ClickIntent(String packageName, String className, String action) {
        this.packageName = packageName;
        this.className = className;
        this.action = action;
    }

    /**
     * For example, the key "double_click_app" reads "double_click_app_intent_package_name" and the
     * two sibling keys. The result is null unless both package and action are non-empty; the class
     * may be empty.
     */
    public static ClickIntent load(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String packageName = sharedPreferences.getString(key + "_intent_package_name", "");
        String className = sharedPreferences.getString(key + "_intent_class_name", "");
        String action = sharedPreferences.getString(key + "_intent_action", "");
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(action)) {
            return new ClickIntent(packageName, className, action);
        }
        return null;
    }

    /**
     * Each field goes through its own editor and apply, so the three writes are committed
     * asynchronously and one by one.
     */
    public void save(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(key + "_intent_package_name", getPackageName()).apply();
        preferences.edit().putString(key + "_intent_class_name", getClassName()).apply();
        preferences.edit().putString(key + "_intent_action", getAction()).apply();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "ClickIntent{" +
                "intentPackageName='" + packageName + '\'' +
                ", intentClassName='" + className + '\'' +
                ", intentAction='" + action + '\'' +
                '}';
    }
}
