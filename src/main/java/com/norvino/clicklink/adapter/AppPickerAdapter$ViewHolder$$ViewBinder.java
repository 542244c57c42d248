/*
 * Fills the icon and label fields of an AppPickerAdapter$ViewHolder by looking up their ids in the
 * source view. It returns an unbinder that clears those fields again.
 */
package com.norvino.clicklink.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvino.clicklink.R;

public class AppPickerAdapter$ViewHolder$$ViewBinder implements ViewBinder<AppPickerAdapter$ViewHolder> {
  @Override public Unbinder bind(Finder finder, final AppPickerAdapter$ViewHolder target,
      Object source) {
    ViewHolderUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.iv_app_icon, "field 'appIcon'");
    target.appIcon = finder.castView(view, R.id.iv_app_icon, "field 'appIcon'");
    view = finder.findRequiredView(source, R.id.tv_app_label, "field 'appLabel'");
    target.appLabel = finder.castView(view, R.id.tv_app_label, "field 'appLabel'");
    return unbinder;
  }


  /**
   * Protected, so a subclass can return its own unbinder.
   */
  protected ViewHolderUnbinder createUnbinder(AppPickerAdapter$ViewHolder target) {
    return new ViewHolderUnbinder(target);
  }
}
