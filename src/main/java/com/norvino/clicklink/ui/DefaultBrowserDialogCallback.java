package com.norvino.clicklink.ui;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * OK of the default-browser dialog: opens the system screen where the default browser is chosen;
 * MainActivity.onResume checks again on the way back.
 */
class DefaultBrowserDialogCallback implements MaterialDialog.SingleButtonCallback {
	final MainActivity activity;

	DefaultBrowserDialogCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		// Started without a result, so this callback learns nothing of what the user picks on that
		// screen.
		activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
	}
}
