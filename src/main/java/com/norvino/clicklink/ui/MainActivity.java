/*
 * Main screen where the user assigns an app to single, double and triple clicks on a link. Each
 * picker row opens AppPickerDialog under its own tag and records the active row in currentPicker.
 * The chosen app comes back through onAppChosen, which shows it, saves it under that row's key and
 * restarts ClickLinkService. currentPicker is kept across recreation via the saved state. Each
 * resume checks whether this app handles http and https links and prompts when it does not.
 */
package com.norvino.clicklink.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvino.clicklink.R;
import com.norvino.clicklink.model.AppInfo;
import com.norvino.clicklink.model.ClickIntent;
import com.norvino.clicklink.util.AppInfoUtils;
import com.norvino.clicklink.service.ClickLinkService;

public class MainActivity extends AppCompatActivity implements AppChosenListener {

	/**
	 * Only one default-browser prompt is kept; showing a new one dismisses the previous one before
	 * replacing it.
	 */
	private MaterialDialog dialog;
	/**
	 * Tag of the picker opened last; onAppChosen uses it to decide which slot the chosen app
	 * fills.
	 */
	private String currentPicker;

	@BindView(R.id.iv_single_click_app_icon) ImageView mSingleClickAppIcon;
	@BindView(R.id.tv_single_click_app_name) TextView mSingleClickAppName;
	@BindView(R.id.iv_double_click_app_icon) ImageView mDoubleClickAppIcon;
	@BindView(R.id.tv_double_click_app_name) TextView mDoubleClickAppName;
	@BindView(R.id.iv_triple_click_app_icon) ImageView mTripleClickAppIcon;
	@BindView(R.id.tv_triple_click_app_name) TextView mTripleClickAppName;
	@BindView(R.id.tv_test_link_hint) TextView mTestLinkHint;

	/**
	 * Resolves the stored package and class to a label and icon, and shows them in the
	 * single-click row.
	 */
	private void showSingleClickApp(ClickIntent clickIntent) {
		Log.d("MainActivity", "setSingleClickAppInfo: " + clickIntent.toString());
		CharSequence appLabel = AppInfoUtils.getAppLabel(this, clickIntent.getPackageName(), clickIntent.getClassName());
		Drawable appIcon = AppInfoUtils.getAppIcon(this, clickIntent.getPackageName(), clickIntent.getClassName());

		mSingleClickAppName.setText(appLabel);
		mSingleClickAppIcon.setImageDrawable(appIcon);

	}

	private void showDoubleClickApp(ClickIntent clickIntent) {
		Log.d("MainActivity", "setDoubleClickAppInfo: " + clickIntent.toString());
		CharSequence appLabel = AppInfoUtils.getAppLabel(this, clickIntent.getPackageName(), clickIntent.getClassName());
		Drawable appIcon = AppInfoUtils.getAppIcon(this, clickIntent.getPackageName(), clickIntent.getClassName());

		mDoubleClickAppName.setText(appLabel);
		mDoubleClickAppIcon.setImageDrawable(appIcon);
	}

	private void showTripleClickApp(ClickIntent clickIntent) {
		Log.d("MainActivity", "setTripleClickAppInfo: " + clickIntent.toString());
		CharSequence appLabel = AppInfoUtils.getAppLabel(this, clickIntent.getPackageName(), clickIntent.getClassName());
		Drawable appIcon = AppInfoUtils.getAppIcon(this, clickIntent.getPackageName(), clickIntent.getClassName());

		mTripleClickAppName.setText(appLabel);
		mTripleClickAppIcon.setImageDrawable(appIcon);
	}

	// Asks the user to make this app the default browser when it is not yet the default handler
	private void checkDefaultBrowser() {
		// Uses a sample http link; the package the system would open it with by default is
		// compared with this app's package.
		Intent defaultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
		ResolveInfo resolveInfo = getPackageManager().resolveActivity(defaultIntent, PackageManager.MATCH_DEFAULT_ONLY);
		// Stays empty when nothing resolves, which never matches this app's package, so the prompt
		// still appears.
		String defaultPackage = "";
		if (null != resolveInfo) {
			defaultPackage =  resolveInfo.activityInfo.packageName;
		}

		if (!TextUtils.equals(getPackageName(), defaultPackage)) {
			showDefaultBrowserDialog();
		} else {
			// also check https
			defaultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"));
			// Reached only when http already resolves to this app. https is checked with its own
			// query and its own prompt callback.
			resolveInfo = getPackageManager().resolveActivity(defaultIntent, PackageManager.MATCH_DEFAULT_ONLY);

			defaultPackage = "";
			if (null != resolveInfo) {
				defaultPackage =  resolveInfo.activityInfo.packageName;
			}

			if (!TextUtils.equals(getPackageName(), defaultPackage)) {
				showDefaultBrowserDialogHttps();
			}
		}
	}

	/**
	 * The prompt text is the same for both schemes; only the positive callback differs,
	 * DefaultBrowserDialogCallback here versus the https one below.
	 */
	private void showDefaultBrowserDialog() {
		if (dialog != null){
			dialog.dismiss();
		}
		dialog = new MaterialDialog.Builder(this)
				.title(R.string.default_browser_dialog_title)
				.content(R.string.default_browser_dialog_content)
				.negativeText(android.R.string.cancel)
				.positiveText(android.R.string.ok)
				.cancelable(true)
				.onPositive(new DefaultBrowserDialogCallback(this) )
				.show();
	}

	private void showDefaultBrowserDialogHttps() {
		if (dialog != null){
			dialog.dismiss();
		}
		dialog = new MaterialDialog.Builder(this)
				.title(R.string.default_browser_dialog_title)
				.content(R.string.default_browser_dialog_content)
				.negativeText(android.R.string.cancel)
				.positiveText(android.R.string.ok)
				.cancelable(true)
				.onPositive(new DefaultBrowserHttpsDialogCallback(this) )
				.show();
	}

	/**
	 * Loads each saved click slot by its preference key and redraws all three rows.
	 */
	private void refreshAppInfos() {
		showSingleClickApp(ClickIntent.load(this, "single_click_app"));
		showDoubleClickApp(ClickIntent.load(this, "double_click_app"));
		showTripleClickApp(ClickIntent.load(this, "triple_click_app"));
	}

	@Override
	public void onAppChosen(AppInfo appInfo) {
		// Wraps the choice, then the picker tag selects which row to redraw and which key to save.
		// For example, "double_click_app_picker" updates the double row and saves under
		// "double_click_app".
		ClickIntent clickIntent = new ClickIntent(appInfo);
		switch (currentPicker) {
			case "single_click_app_picker":
				showSingleClickApp(clickIntent);
				clickIntent.save(this, "single_click_app");
				break;

			case "double_click_app_picker":
				showDoubleClickApp(clickIntent);
				clickIntent.save(this, "double_click_app");
				break;

			case "triple_click_app_picker":
				showTripleClickApp(clickIntent);
				clickIntent.save(this, "triple_click_app");
				break;
		}
		// Called after every choice, whichever case matched.
		ClickLinkService.restart(this);
	}


	/**
	 * Sets currentPicker before showing the dialog, because onAppChosen reads it when the pick
	 * returns. The fragment tag matches the picker name.
	 */
	@OnClick(R.id.ll_double_click_app_picker)
	public void doubleClickAppPicker() {
		currentPicker = "double_click_app_picker";
		AppPickerDialog.newInstance(getString(R.string.double_click_to)).show(getSupportFragmentManager(), "double_click_app_picker");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);

		// Passing false applies the XML defaults only the first time, not on later launches.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

		// Restores which picker was open, so a choice made after recreation still reaches the
		// right row.
		if (null != savedInstanceState) {
			currentPicker = savedInstanceState.getString("current_click_app_picker");
		}

		// The test link string is formatted into the hint text.
		String testLinkHint = getString(R.string.test_link_hint, getString(R.string.test_link));
		mTestLinkHint.setText(testLinkHint);

		refreshAppInfos();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.setting:
				startActivity(new Intent(this, SettingActivity.class));
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so the prompt can reappear each time the screen returns while
		// this app is not the default.
		checkDefaultBrowser();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a non-empty tag is saved. Otherwise the key is absent, and restoring leaves
		// currentPicker null.
		if (!TextUtils.isEmpty(currentPicker)) {
			outState.putString("current_click_app_picker", currentPicker);
		}
	}

	@OnClick(R.id.ll_single_click_app_picker)
	public void singleClickAppPicker() {
		currentPicker = "single_click_app_picker";
		AppPickerDialog.newInstance(getString(R.string.single_click_to)).show(getSupportFragmentManager(), "single_click_app_picker");
	}

	@OnClick(R.id.ll_triple_click_app_picker)
	public void tripleClickAppPicker() {
		currentPicker = "triple_click_app_picker";
		AppPickerDialog.newInstance(getString(R.string.triple_click_to)).show(getSupportFragmentManager(), "triple_click_app_picker");
	}
}
