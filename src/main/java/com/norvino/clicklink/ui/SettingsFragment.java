/*
 * Preferences screen built from the preferences XML; any change to its shared preferences restarts
 * ClickLinkService. The change listener is registered in onResume and removed in onPause, so only
 * edits made while the screen is in the foreground trigger a restart.
 */
package com.norvino.clicklink.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.takisoft.fix.support.v7.preference.PreferenceFragmentCompat;

import com.norvino.clicklink.R;
import com.norvino.clicklink.service.ClickLinkService;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every key triggers the same restart; the key is not inspected.
        Log.d("", "onSharedPreferenceChanged: ");
        ClickLinkService.restart(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
