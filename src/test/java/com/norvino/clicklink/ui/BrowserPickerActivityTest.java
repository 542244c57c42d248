/*
 * Checks the browser picker started by a shared text/plain intent, and what both pickers do when
 * EXTRA_TEXT is missing. The picker shows a dialog that lists the installed browsers. Choosing a
 * row opens the shared link there with VIEW, and the activity finishes.
 */
package com.norvino.clicklink.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norvino.clicklink.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrowserPickerActivityTest {
    private static final String LINK = "https://www.example.com/news";

    @Test
    public void opensASharedLinkInThePickedBrowser() throws Exception {
        Phone.installBrowser(Phone.CHROME, "Chrome");
        Phone.installBrowser("org.mozilla.firefox", "Firefox");
        Phone.firstLaunch();
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK);
        BrowserPickerActivity picker = Robolectric.buildActivity(BrowserPickerActivity.class, shared).setup().get();
        // The dialog fragment is found by the tag, which is the class name of BrowserPickerDialog.
        RecyclerView list = Phone.pickerList(picker, BrowserPickerDialog.class.getName());
        // The rows are the installed browsers' labels, in the order they were installed.
        assertEquals(Arrays.asList("Chrome", "Firefox"), Phone.labels(list));
        Phone.choose(list, "Firefox");
        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("org.mozilla.firefox", opened.getPackage());
        assertEquals(LINK, opened.getDataString());
        // The picker finishes once the browser is started, so it does not stay on the back stack.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withoutTextThePickersFinishAtOnce() {
        // A SEND intent with a type but no EXTRA_TEXT.
        Intent empty = new Intent(Intent.ACTION_SEND).setType("text/plain");
        BrowserPickerActivity browserPicker = Robolectric.buildActivity(BrowserPickerActivity.class, empty).setup().get();
        assertTrue(browserPicker.isFinishing());
        SharePickerActivity sharePicker = Robolectric.buildActivity(SharePickerActivity.class, empty).setup().get();
        assertTrue(sharePicker.isFinishing());
        // The share picker finishes without starting a chooser.
        assertNull(shadowOf(sharePicker).getNextStartedActivity());
    }
}
