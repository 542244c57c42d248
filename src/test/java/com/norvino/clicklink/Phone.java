package com.norvino.clicklink;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: the apps installed on the Robolectric phone, ClickLink's first launch on it, and
 * what a picker dialog shows on its screen.
 */
public final class Phone {
    public static final String CHROME = "com.android.chrome";

    /** Installs an app whose one activity opens http and https links. */
    public static ComponentName installBrowser(String packageName, String label) {
        // BROWSABLE and both schemes on one filter, so the app resolves for tapped http and https
        // links.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        return install(packageName, label, filter);
    }

    /** Installs an app whose one activity takes shared text. */
    public static ComponentName installShareApp(String packageName, String label) throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return install(packageName, label, filter);
    }

    private static ComponentName install(String packageName, String label, IntentFilter filter) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // One activity per package, named package plus ".Main", e.g. com.android.chrome.Main.
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).installPackage(info);
        // Every installed app gets the same red icon; rows are told apart by label only.
        shadowOf(packageManager).setApplicationIcon(packageName, new ColorDrawable(Color.RED));
        shadowOf(packageManager).addActivityIfNotPresent(activity);
        shadowOf(packageManager).addIntentFilterForActivity(activity, filter);
        return activity;
    }

    /**
     * Robolectric creates App before a test can install apps: this makes it ClickLink's first launch
     * on the phone as set up, with no saved choice.
     */
    public static App firstLaunch() {
        App app = (App) RuntimeEnvironment.getApplication();
        // ClickLink gets an icon too, since its own activities are listed in pickers.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.BLUE));
        // commit() finishes the clear before onCreate seeds the defaults.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        // onCreate seeds from the apps installed so far, so install first, then call this.
        app.onCreate();
        return app;
    }

    /** The list of the picker dialog that the activity shows under the tag. */
    public static RecyclerView pickerList(FragmentActivity activity, String tag) {
        // Runs the transaction that shows the dialog, then queued main-looper work, so
        // findFragmentByTag finds it.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with NullPointerException or ClassCastException if no DialogFragment is shown
        // under the tag.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return (RecyclerView) picker.getDialog().findViewById(R.id.rc_app_intent_list);
    }

    /** Waits for a picker's list to load, and returns the labels of its rows in order. */
    public static List<String> labels(RecyclerView list) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, about 5 seconds, for the adapter to fill; a list
        // still empty then is returned empty.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        // A 4000-pixel-tall layout binds every row, so each position has a holder; rows past that
        // height would have none.
        list.layout(0, 0, 480, 4000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_app_label)).getText().toString());
        }
        return labels;
    }

    /** Taps the row of the picker list with the label. */
    public static void choose(RecyclerView list, String label) throws InterruptedException {
        // A missing label gives index -1 and no holder, so the tap fails with a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(labels(list).indexOf(label)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
