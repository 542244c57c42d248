/*
 * Tests MainActivity's three target rows, the picker dialog that each row opens, and the
 * default-browser prompt. Picking an app in a row's dialog saves it under that row's key, updates
 * the row text and restarts ClickLinkService. On each resume the activity checks which app handles
 * http and https links. It shows one dialog when ClickLink handles neither and another when it
 * handles only http, and both dialogs open the system default-apps screen.
 */
package com.norvino.clicklink.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvino.clicklink.App;
import com.norvino.clicklink.Phone;
import com.norvino.clicklink.R;
import com.norvino.clicklink.model.ClickIntent;
import com.norvino.clicklink.service.ClickLinkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTargetsAndSavesTheAppPickedForARow() throws Exception {
        Phone.installBrowser(Phone.CHROME, "Chrome");
        Phone.installBrowser("org.mozilla.firefox", "Firefox");
        Phone.installShareApp("com.example.notes", "Notes");
        App app = Phone.firstLaunch();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The browser row shows the browser's label. ClickLink's own targets show their string
        // resources as their names.
        assertEquals("Chrome", text(main, R.id.tv_single_click_app_name));
        assertEquals(app.getString(R.string.browser_picker_title), text(main, R.id.tv_double_click_app_name));
        assertEquals(app.getString(R.string.share_picker_title), text(main, R.id.tv_triple_click_app_name));
        assertTrue(text(main, R.id.tv_test_link_hint).contains(app.getString(R.string.test_link)));

        // Tapping a row opens a picker dialog tagged with the row's key plus _picker. Only the
        // first two rows are checked, because ClickLink's own targets and the share apps follow
        // the browsers.
        main.findViewById(R.id.ll_double_click_app_picker).performClick();
        assertEquals(Arrays.asList("Chrome", "Firefox"),
                Phone.labels(Phone.pickerList(main, "double_click_app_picker")).subList(0, 2));
        // The open picker survives recreation and still saves under its row's key.
        controller.recreate();
        main = controller.get();
        RecyclerView list = Phone.pickerList(main, "double_click_app_picker");
        Phone.choose(list, "Firefox");
        assertEquals("org.mozilla.firefox", ClickIntent.load(app, "double_click_app").getPackageName());
        assertEquals(Intent.ACTION_VIEW, ClickIntent.load(app, "double_click_app").getAction());
        assertEquals("Firefox", text(main, R.id.tv_double_click_app_name));
        // Saving a choice also starts ClickLinkService again.
        assertEquals(ClickLinkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void thePickerListsClickLinksOwnShareTargetsBeforeOtherShareApps() throws Exception {
        Phone.installBrowser(Phone.CHROME, "Chrome");
        Phone.installShareApp("com.example.notes", "Notes");
        App app = Phone.firstLaunch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_triple_click_app_picker).performClick();
        RecyclerView list = Phone.pickerList(main, "triple_click_app_picker");
        // The order is browsers first, then ClickLink's own share picker, NothingActivity and
        // browser picker, then other apps that take shared text.
        assertEquals(Arrays.asList("Chrome", app.getString(R.string.share_picker_title), app.getString(R.string.nothing),
                app.getString(R.string.browser_picker_title), "Notes"), Phone.labels(list));
        Phone.choose(list, app.getString(R.string.nothing));
        assertEquals(NothingActivity.class.getName(), ClickIntent.load(app, "triple_click_app").getClassName());
        // The NothingActivity entry is saved with SEND, the action ClickLink's own targets use.
        assertEquals(Intent.ACTION_SEND, ClickIntent.load(app, "triple_click_app").getAction());
    }

    /**
     * Unlike Phone.installBrowser, this filter has no BROWSABLE category and a single scheme; it
     * is used only for preferred-activity entries.
     */
    private static IntentFilter web(String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        return filter;
    }

    @Test
    public void asksToBecomeTheDefaultBrowserForHttpThenHttps() {
        ComponentName chrome = Phone.installBrowser(Phone.CHROME, "Chrome");
        App app = Phone.firstLaunch();
        ComponentName clickLink = new ComponentName(app, UrlHandlerActivity.class);
        PackageManager packageManager = app.getPackageManager();
        // The browser is preferred for both schemes, so ClickLink handles neither and the first
        // dialog should show on setup.
        packageManager.addPreferredActivity(web("http"), IntentFilter.MATCH_CATEGORY_SCHEME, null, chrome);
        packageManager.addPreferredActivity(web("https"), IntentFilter.MATCH_CATEGORY_SCHEME, null, chrome);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.default_browser_dialog_title), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // OK opens the system screen for choosing default apps.
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // ClickLink became the default for http links only: the https dialog shows.
        packageManager.clearPackagePreferredActivities(Phone.CHROME);
        packageManager.addPreferredActivity(web("http"), IntentFilter.MATCH_CATEGORY_SCHEME, null, clickLink);
        packageManager.addPreferredActivity(web("https"), IntentFilter.MATCH_CATEGORY_SCHEME, null, chrome);
        // The pause and resume run the check again, and a second shown dialog means the https
        // prompt appeared.
        controller.pause().resume();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // The default for both: no dialog.
        packageManager.clearPackagePreferredActivities(Phone.CHROME);
        packageManager.addPreferredActivity(web("https"), IntentFilter.MATCH_CATEGORY_SCHEME, null, clickLink);
        controller.pause().resume();
        // Once ClickLink handles both schemes, resuming shows no new dialog, so the count stays at
        // two.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
