/*
 * Main-thread step of AppPickerDialog loading. It hands share apps and browser apps to the task's
 * adapter as two separate item groups, then hides the progress bar.
 */
package com.norvino.clicklink.ui;

import android.view.View;

import java.util.List;

class AppsUpdateRunnable implements Runnable {
	final AppLoadTask task;
	final List shareApps;
	final List browserApps;

	AppsUpdateRunnable(AppLoadTask task, List shareApps, List browserApps) {
		this.task = task;
		this.shareApps = shareApps;
		this.browserApps = browserApps;
	}

	@Override
	public void run() {
		task.adapter.setOtherItems(shareApps);
		task.adapter.setAppItems(browserApps);
		task.progressBar.setVisibility(View.GONE);
	}
}
