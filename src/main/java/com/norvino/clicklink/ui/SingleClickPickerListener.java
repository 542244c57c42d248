/*
 * Debounced click handler for the single-click picker row. Each accepted click calls
 * singleClickAppPicker on the activity, which opens the matching picker.
 */
package com.norvino.clicklink.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SingleClickPickerListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;

  SingleClickPickerListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.singleClickAppPicker();
  }
}
