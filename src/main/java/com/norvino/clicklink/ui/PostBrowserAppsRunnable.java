/*
 * Main-thread step of BrowserPickerDialog loading. It passes the browser list to the task's
 * adapter and hides the progress bar.
 */
package com.norvino.clicklink.ui;

import android.view.View;

import java.util.List;

class PostBrowserAppsRunnable implements Runnable {
	final LoadBrowserAppsTask task;
	final List apps;

	PostBrowserAppsRunnable(LoadBrowserAppsTask task, List apps) {
		this.task = task;
		this.apps = apps;
	}

	@Override
	public void run() {
		task.adapter.setAppItems(apps);
		task.progressBar.setVisibility(View.GONE);
	}
}
