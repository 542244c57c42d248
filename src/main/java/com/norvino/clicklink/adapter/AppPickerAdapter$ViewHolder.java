/*
 * Holds the icon and label views of one picker row. ButterKnife.bind in the constructor fills both
 * @BindView fields, so they are ready as soon as the holder exists.
 */
package com.norvino.clicklink.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvino.clicklink.R;

public class AppPickerAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_app_icon)
    ImageView appIcon;
    @BindView(R.id.tv_app_label)
    TextView appLabel;

    public AppPickerAdapter$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
