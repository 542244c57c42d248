/*
 * Undoes MainActivity's view binding. unbind clears the seven view fields, drops the activity
 * reference, and detaches and then forgets the click listener on each picker row. The row fields
 * are package-private so the binder can fill them during bind.
 */
package com.norvino.clicklink.ui;

import android.view.View;

import butterknife.Unbinder;

public class MainActivityUnbinder implements Unbinder {
  View singleClickPickerView;
  View doubleClickPickerView;
  View tripleClickPickerView;
  private MainActivity activity;

  protected MainActivityUnbinder(MainActivity target) {
    this.activity = target;
  }

  @Override
  public void unbind() {
    activity.mTestLinkHint = null;
    activity.mSingleClickAppIcon = null;
    activity.mSingleClickAppName = null;
    activity.mDoubleClickAppIcon = null;
    activity.mDoubleClickAppName = null;
    activity.mTripleClickAppIcon = null;
    activity.mTripleClickAppName = null;
    activity = null;
    singleClickPickerView.setOnClickListener(null);
    singleClickPickerView = null;
    doubleClickPickerView.setOnClickListener(null);
    doubleClickPickerView = null;
    tripleClickPickerView.setOnClickListener(null);
    tripleClickPickerView = null;
  }
}
