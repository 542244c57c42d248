/*
 * Debounced click handler for the double-click picker row. Each accepted click calls
 * doubleClickAppPicker on the activity, which opens the matching picker.
 */
package com.norvino.clicklink.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoubleClickPickerListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;

  DoubleClickPickerListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.doubleClickAppPicker();
  }
}
