/*
 * Debounced click handler for the triple-click picker row. Each accepted click calls
 * tripleClickAppPicker on the activity, which opens the matching picker.
 */
package com.norvino.clicklink.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TripleClickPickerListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;

  TripleClickPickerListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.tripleClickAppPicker();
  }
}
