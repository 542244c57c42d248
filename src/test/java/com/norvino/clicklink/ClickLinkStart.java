/*
 * Launches ClickLink the way the home screen does, with one browser installed, and prints the main
 * screen's title, the three target rows and the test-link hint. It checks nothing and only writes
 * to standard output.
 */
package com.norvino.clicklink;

import android.content.Intent;
import android.widget.TextView;

import com.norvino.clicklink.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts ClickLink on a phone with one browser installed, from its launcher entry, and prints what the
 * main screen shows. Run explicitly: mvn -q test -Dtest=ClickLinkStart
 */
@RunWith(RobolectricTestRunner.class)
public class ClickLinkStart {
    @Test
    public void start() {
        Phone.installBrowser(Phone.CHROME, "Chrome");
        App app = Phone.firstLaunch();
        // Uses the launch intent the package manager gives for ClickLink's own package, so
        // MainActivity starts as it would from the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume, so the rows are filled
        // before they are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println("== " + main.getTitle() + " ==");
        System.out.println(app.getString(R.string.single_click_to) + ": " + text(main, R.id.tv_single_click_app_name));
        System.out.println(app.getString(R.string.double_click_to) + ": " + text(main, R.id.tv_double_click_app_name));
        System.out.println(app.getString(R.string.triple_click_to) + ": " + text(main, R.id.tv_triple_click_app_name));
        // The hint is printed without a label, since it stands alone on screen.
        System.out.println(text(main, R.id.tv_test_link_hint));
    }

    /**
     * Casts the view to TextView; an id that is missing from the layout fails here.
     */
    private static CharSequence text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText();
    }
}
