/*
 * Turns repeated starts of the service with the same link into single, double or triple clicks.
 * Each start carrying a data string counts a click for that link and posts a delayed runnable. A
 * further click within clickDelay cancels that runnable and moves to the next count, and a third
 * click launches at once. The runnables clear the count when they fire, and all three paths end in
 * startClickIntent, which builds a view or share intent from the ClickIntent chosen for that
 * count.
 */
package com.norvino.clicklink.service;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norvino.clicklink.R;
import com.norvino.clicklink.model.ClickIntent;

import java.util.HashMap;

public class ClickLinkService extends Service {

    /**
     * Milliseconds to wait for another click; replaced by pref_click_delay in loadSettings.
     */
    private long clickDelay = 400L;
    private Handler handler;
    /**
     * Clicks counted so far per link within the current window; a missing entry means no click is
     * pending.
     */
    HashMap<String, Integer> pendingClicks;

    /**
     * Pending action per link, so a click on one link cancels only that link's action.
     */
    private HashMap<String, Runnable> pendingRunnables;

    /**
     * Package-private, like the two fields below, so the click runnables can read it.
     */
    boolean showToast;

    ClickIntent singleClickIntent;
    ClickIntent doubleClickIntent;
    private ClickIntent tripleClickIntent;

    public ClickLinkService() {
    }

    private void loadSettings() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String delay = sharedPreferences.getString("pref_click_delay", "400");
        Log.d("ClickLinkService", "loadSetting: " + delay);
        try {
            // A value that does not parse as a number keeps the current delay, 400 on a fresh
            // instance.
            clickDelay = Integer.valueOf(delay);
        } catch (NumberFormatException e) {
            // keep the default delay
        }

        showToast = sharedPreferences.getBoolean("pref_show_toast", true);
        Log.d("ClickLinkService", "loadSetting: " + showToast);

        singleClickIntent = ClickIntent.load(this, "single_click_app");
        doubleClickIntent = ClickIntent.load(this, "double_click_app");
        tripleClickIntent = ClickIntent.load(this, "triple_click_app");
    }

    /**
     * Settings are read only in onCreate, so stopping and starting the service lets a fresh
     * onCreate reload them.
     */
    public static void restart(Context context) {
        context.stopService(new Intent(context, ClickLinkService.class));
        context.startService(new Intent(context, ClickLinkService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The handler runs on the main thread, the same thread as onStartCommand, so the two maps
        // are only touched from one thread.
        handler = new Handler();
        pendingClicks = new HashMap<>();
        pendingRunnables = new HashMap<>();
        loadSettings();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, which counts no
        // click.
        if (intent != null) {
            String link = intent.getDataString();
            if (!TextUtils.isEmpty(link)) {
                Log.d("ClickLinkService", "onStartCommand: " + link);
                // Trace with a 400 ms delay: a tap at 0 posts single for 400; a tap at 300 cancels
                // it and posts double for 700; a tap at 500 cancels double and launches triple at
                // once.
                Integer clickCount = pendingClicks.get(link);

                if (clickCount == null) { // 第一次点击
                    pendingClicks.put(link, 1);
                    // 投递single（完成后移除）
                    pendingRunnables.put(link, new SingleClickRunnable(this, link));
                    // Links are keyed separately, so clicks on one link never cancel another
                    // link's pending action.
                    handler.postDelayed(pendingRunnables.get(link), clickDelay);
                } else if (clickCount == 1) { // 第二次点击
                    // 移除single
                    handler.removeCallbacks(pendingRunnables.get(link));
                    pendingClicks.put(link, 2);
                    // 投递double（完成后移除）
                    pendingRunnables.put(link, new DoubleClickRunnable(this, link));
                    handler.postDelayed(pendingRunnables.get(link), clickDelay);
                } else if (clickCount == 2) { // 第三次点击
                    // 移除double
                    handler.removeCallbacks(pendingRunnables.remove(link));
                    // The next click on this link starts again at count 1.
                    pendingClicks.remove(link); // 到这次点击已经不需要继续记录了
                    if (showToast) {
                        Toast.makeText(getApplicationContext(), R.string.triple_click_action_tip, Toast.LENGTH_SHORT).show();
                    }
                    startClickIntent(link, tripleClickIntent);
                }
            }

        }
        return START_STICKY;
    }

    final void startClickIntent(String link, ClickIntent clickIntent) {
        Log.d("ClickLinkService", "startClickIntent: " + clickIntent.toString());
        Intent intent = new Intent();
        // Any action other than ACTION_VIEW is launched as a text share.
        switch (clickIntent.getAction()) {
            case Intent.ACTION_VIEW:
                Log.d("ClickLinkService", "Intent.ACTION_VIEW");
                intent.setAction(Intent.ACTION_VIEW);
                // setPackage limits resolution to that app, so the class name is not needed here.
                intent.setPackage(clickIntent.getPackageName());
                intent.setData(Uri.parse(link));
                break;

            case Intent.ACTION_SEND:
            default:
                intent.setAction(Intent.ACTION_SEND);
                // The share path needs both package and class, since it names one activity
                // explicitly.
                intent.setClassName(clickIntent.getPackageName(), clickIntent.getClassName());
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, link);
                break;
        }
        // Needed to start an activity from a Service context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when the chosen target app can no longer be resolved.
            Toast.makeText(this, R.string.app_has_been_remove, Toast.LENGTH_LONG).show();
        }
    }


}
