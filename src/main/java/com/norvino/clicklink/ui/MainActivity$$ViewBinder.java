/*
 * Binds MainActivity's views and click handlers. bind looks up seven required views into the
 * activity's fields, then attaches a debounced listener to each of the three picker rows and
 * records those rows in the unbinder. The returned unbinder is the only handle for undoing this
 * work, clearing the fields and detaching the listeners.
 */
package com.norvino.clicklink.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvino.clicklink.R;

public class MainActivity$$ViewBinder implements ViewBinder<MainActivity> {
  /**
   * source is the root the Finder searches. Each required lookup fails if its id is absent, and
   * the quoted descriptions name the field or method in that error.
   */
  public Unbinder bind(Finder finder, final MainActivity target, Object source) {
    // Created first so each picker row can be recorded on it as soon as its listener is set.
    MainActivityUnbinder unbinder = createUnbinder(target);
    View view;
    target.mTestLinkHint = finder.castView(finder.findRequiredView(source, R.id.tv_test_link_hint, "field 'mTestLinkHint'"), R.id.tv_test_link_hint, "field 'mTestLinkHint'");
    target.mSingleClickAppIcon = finder.castView(finder.findRequiredView(source, R.id.iv_single_click_app_icon, "field 'mSingleClickAppIcon'"), R.id.iv_single_click_app_icon, "field 'mSingleClickAppIcon'");
    target.mSingleClickAppName = finder.castView(finder.findRequiredView(source, R.id.tv_single_click_app_name, "field 'mSingleClickAppName'"), R.id.tv_single_click_app_name, "field 'mSingleClickAppName'");
    target.mDoubleClickAppIcon = finder.castView(finder.findRequiredView(source, R.id.iv_double_click_app_icon, "field 'mDoubleClickAppIcon'"), R.id.iv_double_click_app_icon, "field 'mDoubleClickAppIcon'");
    target.mDoubleClickAppName = finder.castView(finder.findRequiredView(source, R.id.tv_double_click_app_name, "field 'mDoubleClickAppName'"), R.id.tv_double_click_app_name, "field 'mDoubleClickAppName'");
    target.mTripleClickAppIcon = finder.castView(finder.findRequiredView(source, R.id.iv_triple_click_app_icon, "field 'mTripleClickAppIcon'"), R.id.iv_triple_click_app_icon, "field 'mTripleClickAppIcon'");
    target.mTripleClickAppName = finder.castView(finder.findRequiredView(source, R.id.tv_triple_click_app_name, "field 'mTripleClickAppName'"), R.id.tv_triple_click_app_name, "field 'mTripleClickAppName'");
    view = finder.findRequiredView(source, R.id.ll_single_click_app_picker, "method 'singleClickAppPicker'");
    // Stored so unbind can detach this row's listener later.
    unbinder.singleClickPickerView = view;
    view.setOnClickListener(new SingleClickPickerListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_double_click_app_picker, "method 'doubleClickAppPicker'");
    unbinder.doubleClickPickerView = view;
    view.setOnClickListener(new DoubleClickPickerListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_triple_click_app_picker, "method 'tripleClickAppPicker'");
    unbinder.tripleClickPickerView = view;
    view.setOnClickListener(new TripleClickPickerListener(this, target));
    return unbinder;
  }

  /**
   * Overridable hook for creating the unbinder. It receives the target so unbind can clear that
   * target's fields.
   */
  protected MainActivityUnbinder createUnbinder(MainActivity target) {
    return new MainActivityUnbinder(target);
  }
}
