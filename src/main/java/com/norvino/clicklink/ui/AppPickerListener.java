/*
 * Click handler for AppPickerDialog. It closes the dialog, then forwards the chosen app to the
 * hosting activity only if that activity implements AppChosenListener.
 */
package com.norvino.clicklink.ui;

import com.norvino.clicklink.model.AppInfo;

class AppPickerListener implements AppChosenListener {
	final AppPickerDialog picker;

	AppPickerListener(AppPickerDialog picker) {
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
