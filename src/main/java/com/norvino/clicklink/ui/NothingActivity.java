/*
 * Activity that finishes as soon as it is created, showing nothing.
 */
package com.norvino.clicklink.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NothingActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
