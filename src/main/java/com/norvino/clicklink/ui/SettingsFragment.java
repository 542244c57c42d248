package com.norvino.clicklink.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.norvino.clicklink.R;
import com.norvino.clicklink.service.ClickLinkService;

/**
 * Shows the preferences screen and restarts the service when any setting changes.
 */
public class SettingsFragment extends com.takisoft.fix.support.v7.preference.b implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void b(Bundle savedInstanceState, String rootKey) {
        b(R.xml.preferences);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("", "onSharedPreferenceChanged: ");
        // Any change to a key restarts the service so it reads the new values.
        ClickLinkService.restart(j());
    }

    @Override
    public void r() {
        super.r();
        // The listener is registered only while the fragment runs, and removed in the matching
        // call below so it cannot outlive it.
        b().F().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void s() {
        super.s();
        b().F().unregisterOnSharedPreferenceChangeListener(this);
    }
}
