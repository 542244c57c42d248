/*
 * Writes default click settings at each process start, filling only the slots that have no saved
 * ClickIntent. A single click opens the link in the default browser, or in Chrome when the system
 * resolver or this app answers instead. A double click opens it in the first installed browser
 * from BROWSER_PACKAGES, or else in the app's BrowserPickerActivity. A triple click hands the link
 * to the app's SharePickerActivity.
 */
package com.norvino.clicklink;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.norvino.clicklink.model.ClickIntent;

public class App extends Application {

    /**
     * Candidate browsers for the double click, tried in this order; the first installed one wins.
     */
    private static final String[] BROWSER_PACKAGES = new String[] {
            "com.flynx"
            , "com.flyperinc.flyperlink"
    };

    private void setupDefaultSettings() {
        Log.d("App", "loadDefaultSetting: ");
        ClickIntent singleClickIntent;
        ClickIntent doubleClickIntent;
        ClickIntent tripleClickIntent;

        // All three defaults are built before any saved setting is checked, so the package lookups
        // run on every start, even when nothing gets written.
        singleClickIntent = findDefaultBrowserIntent();
        doubleClickIntent = findBrowserPickerIntent();
        tripleClickIntent = new ClickIntent("com.norvino.clicklink", "com.norvino.clicklink.ui.SharePickerActivity", Intent.ACTION_SEND);

        ClickIntent intent;
        intent = ClickIntent.load(this, "single_click_app");
        // load returns null when the saved package or action is empty. A default saved with an
        // empty package, as when Chrome is absent and no other browser is the default, is
        // therefore written again on the next start.
        if (intent == null) {
            Log.d("App", "save default single click setting");
            singleClickIntent.save(this, "single_click_app");
        }
        intent = ClickIntent.load(this, "double_click_app");
        if (intent == null) {
            doubleClickIntent.save(this, "double_click_app");
        }
        intent = ClickIntent.load(this, "triple_click_app");
        if (intent == null) {
            tripleClickIntent.save(this, "triple_click_app");
        }
    }

    /**
     * Falls back to Chrome when no default browser is chosen, and to an empty package name when
     * Chrome is also absent.
     */
    private ClickIntent findDefaultBrowserIntent() {
        PackageManager packageManager = getPackageManager();
        String chromePackage = "";
        try {
            // Used only as an installed check: a missing package throws NameNotFoundException and
            // leaves chromePackage empty.
            packageManager.getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES);
            chromePackage = "com.android.chrome";
        } catch (PackageManager.NameNotFoundException e) {
            // Chrome is not installed
        }
        String packageName = chromePackage; // 如果都找不到，默认用Chrome

        // The URL only serves to ask which activity handles web links; it is never opened.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(browserIntent, 0);
        // With no default chosen the system's resolver ("android") answers, and ClickLink itself when
        // it is the default; the Chrome fallback stands for both.
        if (resolveInfo != null && !"android".equals(resolveInfo.activityInfo.packageName)
                && !getPackageName().equals(resolveInfo.activityInfo.packageName)) {
            packageName = resolveInfo.activityInfo.packageName; // 找到默认浏览器
        }

        // The class name stays empty because ClickLinkService targets VIEW intents by package
        // alone.
        return new ClickIntent(packageName, "", Intent.ACTION_VIEW);
    }

    private ClickIntent findBrowserPickerIntent() {
        PackageManager packageManager = getPackageManager();
        String packageName = "";
        for (String browserPackage : BROWSER_PACKAGES) {
            try {
                packageManager.getPackageInfo(browserPackage, PackageManager.GET_ACTIVITIES);
                packageName = browserPackage;
                break;
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
        }
        // The in-app picker is reached through ACTION_SEND, which ClickLinkService starts by
        // explicit class name with the link as text.
        if (TextUtils.isEmpty(packageName)) {
            return new ClickIntent("com.norvino.clicklink", "com.norvino.clicklink.ui.BrowserPickerActivity", Intent.ACTION_SEND);
        } else {
            return new ClickIntent(packageName, "", Intent.ACTION_VIEW);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        setupDefaultSettings();
    }
}
