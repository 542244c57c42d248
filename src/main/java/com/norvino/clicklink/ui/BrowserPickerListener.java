/*
 * Click handler for BrowserPickerDialog. It dismisses the dialog first, then passes the chosen app
 * to the hosting activity when that activity implements AppChosenListener.
 */
package com.norvino.clicklink.ui;

import com.norvino.clicklink.model.AppInfo;

class BrowserPickerListener implements AppChosenListener {
	final BrowserPickerDialog picker;

	BrowserPickerListener(BrowserPickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public void onAppChosen(AppInfo appInfo) {
		picker.dismiss();
		if (picker.getActivity() instanceof AppChosenListener) {
			((AppChosenListener)picker.getActivity()).onAppChosen(appInfo);
		}
	}
}
