/*
 * Background job for the app picker. On an executor thread it asks the dialog for share targets
 * and browser targets. It then posts both lists back through the main-looper handler, so the
 * adapter and progress bar kept in these fields are touched only on the UI thread.
 */
package com.norvino.clicklink.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;

import com.norvino.clicklink.adapter.AppPickerAdapter;
import com.norvino.clicklink.model.AppInfo;

import java.util.List;

class AppLoadTask implements Runnable {
	final AppPickerDialog dialog;
	final Context context;
	final Handler handler;
	final AppPickerAdapter adapter;
	final ProgressBar progressBar;

	AppLoadTask(AppPickerDialog dialog, Context context, Handler handler, AppPickerAdapter adapter, ProgressBar progressBar) {
		this.dialog = dialog;
		this.context = context;
		this.handler = handler;
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void run() {
		final List<AppInfo> shareApps = dialog.loadShareApps(context);
		final List<AppInfo> browserApps = dialog.loadBrowserApps(context);
		handler.post(new AppsUpdateRunnable(this, shareApps, browserApps));
	}
}
