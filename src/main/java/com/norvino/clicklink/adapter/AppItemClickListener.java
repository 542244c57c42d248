/*
 * Forwards a picker row's click to the adapter's AppChosenListener. The listener is read at click
 * time, so one set after binding still applies, and a null listener ignores the click.
 */
package com.norvino.clicklink.adapter;

import android.view.View;

import com.norvino.clicklink.model.AppInfo;

class AppItemClickListener implements View.OnClickListener {

    final AppPickerAdapter adapter;
    final AppInfo appInfo;

    AppItemClickListener(AppPickerAdapter adapter, AppInfo appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAppChosen(appInfo);
        }
    }
}
