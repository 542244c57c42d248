package com.norvino.clicklink.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.norvino.clicklink.R;
import com.norvino.clicklink.model.AppInfo;

/**
 * Shown when a URL is handed over as shared text; the user picks which browser app opens it.
 */
public class BrowserPickerActivity extends AppCompatActivity implements AppChosenListener {

	private String url;

	@Override
	public void onAppChosen(AppInfo appInfo) {
		// With no URL there is nothing to open, but the activity still finishes so it never
		// lingers.
		if (!TextUtils.isEmpty(url)){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			intent.setPackage(appInfo.getPackageName());
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null){
			url = intent.getStringExtra(Intent.EXTRA_TEXT);

			if (!TextUtils.isEmpty(url)){
				// Only a non-empty URL shows the dialog; returning here keeps the activity alive
				// until a choice or dismissal. After recreation the restored dialog is shown.
				if (savedInstanceState == null) {
					BrowserPickerDialog.newInstance(getString(R.string.browser_picker_title)).show(getSupportFragmentManager(), BrowserPickerDialog.class.getName());
				}
				return;
			}
		}

		finish();
	}
}
