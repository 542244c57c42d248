package com.norvino.clicklink;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.norvino.clicklink.model.ClickIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void firstLaunchSeedsTheThreeTargetsAndKeepsASavedChoice() {
        Phone.installBrowser(Phone.CHROME, "Chrome");
        App app = Phone.firstLaunch();
        assertEquals(Phone.CHROME, ClickIntent.load(app, "single_click_app").getPackageName());
        assertEquals(Intent.ACTION_VIEW, ClickIntent.load(app, "single_click_app").getAction());
        assertEquals("com.norvino.clicklink.ui.BrowserPickerActivity", ClickIntent.load(app, "double_click_app").getClassName());
        assertEquals(Intent.ACTION_SEND, ClickIntent.load(app, "double_click_app").getAction());
        assertEquals("com.norvino.clicklink.ui.SharePickerActivity", ClickIntent.load(app, "triple_click_app").getClassName());

        new ClickIntent("org.mozilla.firefox", "", Intent.ACTION_VIEW).save(app, "triple_click_app");
        app.onCreate();
        assertEquals("org.mozilla.firefox", ClickIntent.load(app, "triple_click_app").getPackageName());
    }

    @Test
    public void doubleClickOpensAnInstalledFlyperlink() {
        Phone.installBrowser("com.flyperinc.flyperlink", "Flyperlink");
        App app = Phone.firstLaunch();
        assertEquals("com.flyperinc.flyperlink", ClickIntent.load(app, "double_click_app").getPackageName());
        assertEquals(Intent.ACTION_VIEW, ClickIntent.load(app, "double_click_app").getAction());
    }
}
