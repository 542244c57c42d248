/*
 * Holds one target a picker can list, in final fields. Package, class and action say what to
 * start, and the icon and label are what the picker row shows. The constructor stores each
 * argument as given and the getters return it unchanged; nothing is checked, so any field may be
 * null.
 */
package com.norvino.clicklink.model;

import android.graphics.drawable.Drawable;

/**
 * An activity that a picker lists: the target it starts, with the icon and label it shows.
 */
public class AppInfo {
    private final String packageName;
    private final String className;
    private final String action;
    private final Drawable icon;
    private final CharSequence label;

    public AppInfo(String packageName, String className, String action, Drawable icon, CharSequence label) {
        this.packageName = packageName;
        this.className = className;
        this.action = action;
        this.icon = icon;
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getAction() {
        return action;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getLabel() {
        return label;
    }
}
