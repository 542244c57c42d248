/*
 * Drives ClickLinkService along the path a tapped link takes. tap() builds UrlHandlerActivity with
 * a VIEW intent for LINK, checks that it finishes and hands the link to the service, then delivers
 * that intent by calling onStartCommand directly. The main looper is then advanced by set amounts
 * so the tap delay can pass. Each test checks which activity the service started, the intent's
 * extras and the latest toast. setUp installs one browser and reruns the first launch, so every
 * test starts from freshly seeded targets.
 */
package com.norvino.clicklink.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norvino.clicklink.App;
import com.norvino.clicklink.Phone;
import com.norvino.clicklink.R;
import com.norvino.clicklink.model.ClickIntent;
import com.norvino.clicklink.ui.MainActivity;
import com.norvino.clicklink.ui.NothingActivity;
import com.norvino.clicklink.ui.SettingActivity;
import com.norvino.clicklink.ui.SharePickerActivity;
import com.norvino.clicklink.ui.UrlHandlerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickLinkServiceTest {
    private static final String LINK = "https://www.example.com/news";
    /**
     * Set in setUp by Phone.firstLaunch and shared by every test.
     */
    private App app;

    @Before
    public void setUp() {
        Phone.installBrowser(Phone.CHROME, "Chrome");
        app = Phone.firstLaunch();
    }

    /** The system hands a tapped link to UrlHandlerActivity, which hands it on to the service. */
    private void tap(ClickLinkService service, int times) {
        // i runs from 1, so N taps become N onStartCommand calls with start ids 1..N. No looper
        // time passes between them, so they count as one burst.
        for (int i = 1; i <= times; i++) {
            UrlHandlerActivity handler = Robolectric.buildActivity(UrlHandlerActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).create().get();
            assertTrue(handler.isFinishing());
            Intent handed = shadowOf(app).getNextStartedService();
            assertEquals(ClickLinkService.class.getName(), handed.getComponent().getClassName());
            assertEquals(LINK, handed.getDataString());
            // Robolectric only records startService and does not run the service, so the recorded
            // intent is delivered by hand.
            service.onStartCommand(handed, 0, i);
        }
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis, which runs the posted tasks that
        // fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void oneAndTwoTapsOpenTheirTargetsAfterTheDelay() {
        ClickLinkService service = Robolectric.buildService(ClickLinkService.class).create().get();
        tap(service, 1);
        // 399 ms is one short of the default delay of 400, so nothing may have started yet. The
        // next single millisecond must open the target.
        idle(399);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The intent is aimed at the installed browser's package and carries the link as its data.
        assertEquals(Phone.CHROME, opened.getPackage());
        assertEquals(LINK, opened.getDataString());
        assertEquals(app.getString(R.string.single_click_action_tip), ShadowToast.getTextOfLatestToast());

        // Two taps after the same 400 ms open BrowserPickerActivity with SEND, with the link moved
        // into EXTRA_TEXT.
        tap(service, 2);
        idle(400);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, opened.getAction());
        assertEquals("com.norvino.clicklink.ui.BrowserPickerActivity", opened.getComponent().getClassName());
        assertEquals(LINK, opened.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.double_click_action_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threeTapsShareTheLinkThroughSharePickerActivity() {
        ClickLinkService service = Robolectric.buildService(ClickLinkService.class).create().get();
        tap(service, 3);
        // No idle call comes before this check: after the third tap the target has already been
        // started, without waiting for the delay.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SharePickerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(app.getString(R.string.triple_click_action_tip), ShadowToast.getTextOfLatestToast());

        // SharePickerActivity wraps a text/plain SEND in a system chooser and finishes at once.
        SharePickerActivity picker = Robolectric.buildActivity(SharePickerActivity.class, opened).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aTargetSetToNothingActivityStartsItAndItFinishes() {
        // Points the three-tap target at ClickLink's own NothingActivity, which the test expects
        // to start and then finish by itself.
        new ClickIntent(app.getPackageName(), NothingActivity.class.getName(), Intent.ACTION_SEND).save(app, "triple_click_app");
        ClickLinkService service = Robolectric.buildService(ClickLinkService.class).create().get();
        tap(service, 3);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NothingActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(NothingActivity.class, opened).setup().get().isFinishing());
    }

    @Test
    public void aRemovedTargetGivesAToast() {
        // With checkActivities on, Robolectric throws when startActivity names a component that
        // cannot be resolved, as for the uninstalled package saved below.
        shadowOf(app).checkActivities(true);
        new ClickIntent("org.mozilla.firefox", "", Intent.ACTION_VIEW).save(app, "single_click_app");
        ClickLinkService service = Robolectric.buildService(ClickLinkService.class).create().get();
        tap(service, 1);
        idle(400);
        // Nothing is started; the service shows the app_has_been_remove toast instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.app_has_been_remove), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedSettingsRestartTheServiceWhichReadsThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.setting);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, settings).setup();
        // The settings fragment puts its rows in one vertical layout. An EditTextPreference
        // becomes a label and then a field, so index 1 is the delay field and index 2 the toast
        // checkbox.
        ViewGroup rows = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        EditText delay = (EditText) rows.getChildAt(1);
        CheckBox toast = (CheckBox) rows.getChildAt(2);
        // These are the defaults: a 400 ms delay with toasts on.
        assertEquals("400", delay.getText().toString());
        assertTrue(toast.isChecked());

        // Forgets earlier service starts, so the checks below see only the restart that the
        // changes cause.
        shadowOf(app).clearStartedServices();
        delay.setText("1000");
        toast.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each change is written to preferences and leads to one stop and one start of the
        // service.
        assertEquals(ClickLinkService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(ClickLinkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        shadowOf(app).clearStartedServices();
        // A newly created service reads the new settings: a 1000 ms delay and no toast.
        ClickLinkService service = Robolectric.buildService(ClickLinkService.class).create().get();
        tap(service, 1);
        idle(999);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(1);
        assertEquals(Phone.CHROME, shadowOf(app).getNextStartedActivity().getPackage());
        assertNull(ShadowToast.getLatestToast());
    }
}
