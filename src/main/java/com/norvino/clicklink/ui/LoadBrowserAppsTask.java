/*
 * Worker-thread job for BrowserPickerDialog. It queries browsers through the dialog, then posts
 * the list in a PostBrowserAppsRunnable to the main-looper handler, which alone updates the
 * adapter and progress bar carried in these fields.
 */
package com.norvino.clicklink.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;

import com.norvino.clicklink.adapter.AppPickerAdapter;
import com.norvino.clicklink.model.AppInfo;

import java.util.List;

class LoadBrowserAppsTask implements Runnable {
	final BrowserPickerDialog dialog;
	final Context context;
	final Handler handler;
	final AppPickerAdapter adapter;
	final ProgressBar progressBar;

	LoadBrowserAppsTask(BrowserPickerDialog dialog, Context context, Handler handler, AppPickerAdapter adapter, ProgressBar progressBar) {
		this.dialog = dialog;
		this.context = context;
		this.handler = handler;
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void run() {
		// The package query runs here, on the executor thread, so it never blocks the UI.
		final List<AppInfo> browserApps = dialog.loadBrowserApps(context);
		handler.post(new PostBrowserAppsRunnable(this, browserApps));
	}
}
