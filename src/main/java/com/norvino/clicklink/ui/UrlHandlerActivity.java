/*
 * Retargets its launching intent at ClickLinkService, keeping the data and extras, and starts that
 * service. It then finishes without setting any content view.
 */
package com.norvino.clicklink.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvino.clicklink.service.ClickLinkService;

public class UrlHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        intent.setClass(this, ClickLinkService.class);
        startService(intent);
        finish();
    }
}
