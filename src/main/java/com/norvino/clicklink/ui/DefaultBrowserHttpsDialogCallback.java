package com.norvino.clicklink.ui;

/**
 * OK of the dialog shown when ClickLink handles http but not https links: the same system screen.
 */
class DefaultBrowserHttpsDialogCallback extends DefaultBrowserDialogCallback {
	/**
	 * Only passes the activity on; onClick is inherited unchanged.
	 */
	DefaultBrowserHttpsDialogCallback(MainActivity activity) {
		super(activity);
	}
}
