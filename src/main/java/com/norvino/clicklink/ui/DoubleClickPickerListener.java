package com.norvino.clicklink.ui;

import android.view.View;

/**
 * Click listener for the double-click row; it forwards to MainActivity.doubleClickAppPicker.
 */
class DoubleClickPickerListener extends butterknife.a.a {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;

  DoubleClickPickerListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    this.activity.doubleClickAppPicker();
  }
}
