package com.norvino.clicklink.ui;

import android.os.Bundle;
import android.support.v7.a.u;

/**
 * Finishes at once without showing anything.
 */
public class NothingActivity extends u {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
