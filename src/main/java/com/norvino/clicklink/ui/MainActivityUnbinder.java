package com.norvino.clicklink.ui;

import android.view.View;

import butterknife.Unbinder;

/**
 * Holds the views given click listeners in MainActivity$$ViewBinder, together with their activity.
 */
public class MainActivityUnbinder implements Unbinder {
  View singleClickPickerView;
  View doubleClickPickerView;
  View tripleClickPickerView;
  private MainActivity activity;

  protected MainActivityUnbinder(MainActivity target) {
    this.activity = target;
  }

}
