package com.norvino.clicklink.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.norvino.clicklink.R;

/**
 * Shown when a URL is handed over as shared text; the user picks an app to share it with.
 */
public class SharePickerActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			String url = intent.getStringExtra(Intent.EXTRA_TEXT);

			// A missing or empty text shows no chooser, and the activity still finishes below.
			if (!TextUtils.isEmpty(url)) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, url);
				startActivity(Intent.createChooser(shareIntent, getString(R.string.share_picker_title)));
			}
		}

		// Finishes in every case; the chooser, once started, is not tied to this activity.
		finish();
	}
}
