/*
 * Stand-in for the support library's preference-v7 PreferenceManager, which is not served here: only
 * what SettingsFragment calls, the app's default SharedPreferences.
 */
package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private final Context context;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }
}
