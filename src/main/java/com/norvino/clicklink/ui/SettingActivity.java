package com.norvino.clicklink.ui;

import android.os.Bundle;
import android.support.v7.a.u;

public class SettingActivity extends u {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shows the settings fragment over the whole content area.
		f().a()
				.a(android.R.id.content, new SettingsFragment())
				.a();
	}
}
