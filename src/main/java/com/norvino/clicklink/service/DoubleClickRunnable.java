/*
 * Fires when no third click arrives within the delay after a second click. It clears the link's
 * count so that the next click starts over, shows a toast if enabled, and launches the
 * double-click ClickIntent.
 */
package com.norvino.clicklink.service;

import android.widget.Toast;

import com.norvino.clicklink.R;

class DoubleClickRunnable implements Runnable {
    final ClickLinkService service;
    final String link;

    DoubleClickRunnable(ClickLinkService service, String link) {
        this.service = service;
        this.link = link;
    }

    @Override
    public void run() {
        service.pendingClicks.remove(link);

        if (service.showToast) {
            Toast.makeText(service.getApplicationContext(), R.string.double_click_action_tip, Toast.LENGTH_SHORT).show();
        }
        service.startClickIntent(link, service.doubleClickIntent);
    }
}
