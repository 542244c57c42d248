/*
 * Shows two lists in one RecyclerView, app items first and then other items, with positions past
 * the app list mapped into the other list. Each row is inflated from adapter_app_item and filled
 * with its AppInfo's label and icon. Each row also gets a click listener that passes that AppInfo
 * to the AppChosenListener. The setters copy the given list into the adapter's own list and
 * refresh the whole view.
 */
package com.norvino.clicklink.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvino.clicklink.R;
import com.norvino.clicklink.model.AppInfo;
import com.norvino.clicklink.ui.AppChosenListener;

import java.util.ArrayList;
import java.util.List;

public class AppPickerAdapter extends RecyclerView.Adapter<AppPickerAdapter$ViewHolder> {

    private List<AppInfo> appItems = new ArrayList<>();
    private List<AppInfo> otherItems = new ArrayList<>();

    /**
     * Package-private so AppItemClickListener can read it on each click.
     */
    AppChosenListener listener;

    @Override
    public int getItemCount() {
        return appItems.size() + otherItems.size();
    }

    /**
     * Only valid for positions below appItems.size(); later positions belong to getOtherItem.
     */
    public AppInfo getAppItem(int position) {
        return appItems.get(position);
    }

    @Override
    public AppPickerAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_app_item, parent, false);

        return new AppPickerAdapter$ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AppPickerAdapter$ViewHolder viewHolder, int position) {
        AppInfo appInfo;
        // View type 0 marks the app list and type 1 the other list, both shown with the same row
        // layout.
        if (getItemViewType(position) == 0) {
            appInfo = getAppItem(position);
        } else {
            appInfo = getOtherItem(position);
        }
        CharSequence appLabel = appInfo.getLabel();
        Drawable appIcon = appInfo.getIcon();

        viewHolder.appLabel.setText(appLabel);
        viewHolder.appIcon.setImageDrawable(appIcon);
        // A new listener is set on every bind because a recycled holder may now show a different
        // AppInfo.
        viewHolder.itemView.setOnClickListener(new AppItemClickListener(this, appInfo));
    }

    public void setListener(AppChosenListener listener) {
        this.listener = listener;
    }

    public void setAppItems(List<AppInfo> appItems) {
        this.appItems.clear();
        this.appItems.addAll(appItems);
        notifyDataSetChanged();
    }

    public void setOtherItems(List<AppInfo> otherItems) {
        this.otherItems.clear();
        this.otherItems.addAll(otherItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 app items and 2 others, positions 0 to 2 are type 0 and positions 3
        // and 4 are type 1.
        if (position < appItems.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    public AppInfo getOtherItem(int position) {
        // Position 4 with 3 app items maps to otherItems index 1.
        return otherItems.get(position - appItems.size());
    }
}
