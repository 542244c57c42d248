/*
 * Dialog listing only web browsers, used to choose where a shared link opens. Like
 * AppPickerDialog, it shows a progress bar and loads browsers through LoadBrowserAppsTask on its
 * own two-thread pool. PostBrowserAppsRunnable then fills the adapter on the main looper, and
 * choices go through BrowserPickerListener. Any dismissal also finishes the host activity, so the
 * host never stays open without its dialog.
 */
package com.norvino.clicklink.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;

import com.norvino.clicklink.R;
import com.norvino.clicklink.model.AppInfo;
import com.norvino.clicklink.adapter.AppPickerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BrowserPickerDialog extends DialogFragment {
	/**
	 * Static pool of two threads shared by every instance of this dialog.
	 */
	private static final Executor executor = Executors.newFixedThreadPool(2);

	private void setupList(View root) {
		final Context context = root.getContext();

		final ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.pb_loading_app_intent);
		progressBar.setVisibility(View.VISIBLE);

		RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rc_app_intent_list);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		final AppPickerAdapter adapter = new AppPickerAdapter();
		adapter.setListener(new BrowserPickerListener(this));
		recyclerView.setAdapter(adapter);

		// Main-looper handler, so the posted results update views on the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());

		executor.execute(new LoadBrowserAppsTask(this, context, handler, adapter, progressBar));
	}

	public static BrowserPickerDialog newInstance(String title) {
		BrowserPickerDialog pickerDialog = new BrowserPickerDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		pickerDialog.setArguments(args);
		return pickerDialog;
	}

	/**
	 * Returns every activity that can view a sample https address, except this app's own, as
	 * ACTION_VIEW AppInfo entries. Null ResolveInfo or ActivityInfo entries are skipped, and no
	 * match gives an empty list.
	 */
	List loadBrowserApps(Context context) {
		List<AppInfo> appItems = new ArrayList<>();

		// ============ Get all supported apps ==============
		Intent urlIntent = new Intent(Intent.ACTION_VIEW);
		String sampleUrl = "https://www.google.com";
		urlIntent.setData(Uri.parse(sampleUrl));
		List<ResolveInfo> resolvedInfoList = null;
		PackageManager packageManager = context.getPackageManager();
		// On Android M and later, MATCH_ALL asks for all matching activities rather than the
		// default filtered set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			resolvedInfoList = packageManager.queryIntentActivities(
					urlIntent,
					PackageManager.MATCH_ALL);
		} else {
			resolvedInfoList = packageManager.queryIntentActivities(urlIntent, 0);
		}
		for (ResolveInfo resolveInfo : resolvedInfoList) {
			if (null != resolveInfo) {
				ActivityInfo activityInfo = resolveInfo.activityInfo;
				if (null != activityInfo) {
					if (activityInfo.packageName.equals(context.getPackageName())) {
						continue;
					}
					AppInfo appInfo = new AppInfo(activityInfo.packageName, activityInfo.name,
							Intent.ACTION_VIEW, resolveInfo.loadIcon(packageManager),
							resolveInfo.loadLabel(packageManager));
					appItems.add(appInfo);
				}
			}
		}
		return appItems;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_app_picker, null, false);
		setupList(root);

		String title = getArguments().getString("title");
		return new MaterialDialog.Builder(getActivity())
				.title(title)
				.customView(root, false)
				.build();
	}

	/**
	 * Runs on any dismissal, whether after a pick or on cancel, and finishes the host activity.
	 * The null check covers a fragment that is already detached.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
}
