/*
 * Tests which three targets App.onCreate saves under single_click_app, double_click_app and
 * triple_click_app, reading each back with ClickIntent.load. Each test first installs browsers
 * through Phone. It then calls Phone.firstLaunch, which clears the default preferences and runs
 * App.onCreate again, so the seeding starts from an empty state. Package-manager preferences and
 * the chooser setting are changed between launches to show which browser the single-click target
 * picks.
 */
package com.norvino.clicklink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.norvino.clicklink.model.ClickIntent;
import com.norvino.clicklink.ui.UrlHandlerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void firstLaunchSeedsTheThreeTargetsAndKeepsASavedChoice() {
        Phone.installBrowser(Phone.CHROME, "Chrome");
        App app = Phone.firstLaunch();
        // With one browser installed, one tap goes to that browser with VIEW, two taps go to
        // ClickLink's BrowserPickerActivity with SEND, and three go to SharePickerActivity.
        assertEquals(Phone.CHROME, ClickIntent.load(app, "single_click_app").getPackageName());
        assertEquals(Intent.ACTION_VIEW, ClickIntent.load(app, "single_click_app").getAction());
        assertEquals("com.norvino.clicklink.ui.BrowserPickerActivity", ClickIntent.load(app, "double_click_app").getClassName());
        assertEquals(Intent.ACTION_SEND, ClickIntent.load(app, "double_click_app").getAction());
        assertEquals("com.norvino.clicklink.ui.SharePickerActivity", ClickIntent.load(app, "triple_click_app").getClassName());

        // App.onCreate runs again without clearing preferences, and the saved choice survives. It
        // survives even though that package is not installed, so seeding never overwrites a saved
        // key.
        new ClickIntent("org.mozilla.firefox", "", Intent.ACTION_VIEW).save(app, "triple_click_app");
        app.onCreate();
        assertEquals("org.mozilla.firefox", ClickIntent.load(app, "triple_click_app").getPackageName());
    }

    @Test
    public void singleClickOpensTheChosenDefaultBrowserButNeverTheResolverOrClickLink() {
        Phone.installBrowser(Phone.CHROME, "Chrome");
        ComponentName firefox = Phone.installBrowser("org.mozilla.firefox", "Firefox");
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // With two browsers and the chooser setting on, resolving a link gives the system resolver
        // rather than a browser. The seeded target must still be a real browser.
        shadowOf(packageManager).setShouldShowActivityChooser(true);
        assertEquals(Phone.CHROME, ClickIntent.load(Phone.firstLaunch(), "single_click_app").getPackageName());

        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addDataScheme("http");
        ComponentName clickLink = new ComponentName(RuntimeEnvironment.getApplication(), UrlHandlerActivity.class);
        // ClickLink itself is now preferred for http, and seeding must skip it and fall back to
        // the first browser.
        packageManager.addPreferredActivity(http, IntentFilter.MATCH_CATEGORY_SCHEME, null, clickLink);
        assertEquals(Phone.CHROME, ClickIntent.load(Phone.firstLaunch(), "single_click_app").getPackageName());

        packageManager.clearPackagePreferredActivities(clickLink.getPackageName());
        // Once the preference moves to the second browser, that browser becomes the single-click
        // target.
        packageManager.addPreferredActivity(http, IntentFilter.MATCH_CATEGORY_SCHEME, null, firefox);
        assertEquals("org.mozilla.firefox", ClickIntent.load(Phone.firstLaunch(), "single_click_app").getPackageName());
    }

    @Test
    public void doubleClickOpensAnInstalledFlyperlink() {
        Phone.installBrowser("com.flyperinc.flyperlink", "Flyperlink");
        App app = Phone.firstLaunch();
        // When this package is installed, the double-click target becomes that app with VIEW in
        // place of ClickLink's own picker.
        assertEquals("com.flyperinc.flyperlink", ClickIntent.load(app, "double_click_app").getPackageName());
        assertEquals(Intent.ACTION_VIEW, ClickIntent.load(app, "double_click_app").getAction());
    }
}
