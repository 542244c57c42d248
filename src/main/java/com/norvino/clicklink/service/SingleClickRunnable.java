/*
 * Fires when no second click arrives within the delay after the first. It clears the link's count
 * so that the next click starts over, shows a toast if enabled, and launches the single-click
 * ClickIntent.
 */
package com.norvino.clicklink.service;

import android.widget.Toast;

import com.norvino.clicklink.R;

class SingleClickRunnable implements Runnable {

    final ClickLinkService service;
    final String link;

    SingleClickRunnable(ClickLinkService service, String link) {
        this.service = service;
        this.link = link;
    }

    @Override
    public void run() {
        service.pendingClicks.remove(link);

        if (service.showToast) {
            Toast.makeText(service.getApplicationContext(), R.string.single_click_action_tip, Toast.LENGTH_SHORT).show();
        }
        service.startClickIntent(link, service.singleClickIntent);
    }
}
