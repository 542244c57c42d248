/*
 * Callback contract through which a picked app is handed to a listener.
 */
package com.norvino.clicklink.ui;

import com.norvino.clicklink.model.AppInfo;

public interface AppChosenListener {
	void onAppChosen(AppInfo appInfo);
}
