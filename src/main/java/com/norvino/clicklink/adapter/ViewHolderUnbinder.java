/*
 * Releases a bound holder by nulling its two view fields and its own reference to it. Call unbind
 * at most once, since a second call would dereference the cleared holder.
 */
package com.norvino.clicklink.adapter;

import butterknife.Unbinder;

public class ViewHolderUnbinder implements Unbinder {
  private AppPickerAdapter$ViewHolder holder;

  protected ViewHolderUnbinder(AppPickerAdapter$ViewHolder target) {
    this.holder = target;
  }

  @Override
  public void unbind() {
    holder.appIcon = null;
    holder.appLabel = null;
    holder = null;
  }
}
