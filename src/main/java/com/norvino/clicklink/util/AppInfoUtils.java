/*
 * Looks up a display label and icon for a package, refined to a specific share activity when a
 * class name is given. Both methods start from the application-level value. They then query the
 * package's text/plain ACTION_SEND activities and use the value of the activity whose name matches
 * className. If the package is not installed, either method prints the stack trace and returns
 * null.
 */
package com.norvino.clicklink.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

public class AppInfoUtils {
    public static CharSequence getAppLabel(Context context, String packageName, String className) {
        try {
            CharSequence appLabel;
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException when the package is not installed, which ends in the
            // null return.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appLabel = pm.getApplicationLabel(applicationInfo);
            // An empty class name, as saved for the view intents, keeps the application label.
            if (!TextUtils.isEmpty(className)) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage(packageName);
                shareIntent.setType("text/plain");
                // Only share targets are searched, so a className that is not a text/plain
                // ACTION_SEND activity leaves the application label.
                List<ResolveInfo> activities = pm.queryIntentActivities(shareIntent, 0);
                for (ResolveInfo resolveInfo : activities) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    // activityInfo.name is the fully qualified class name, compared together with
                    // the package.
                    if (activityInfo != null && TextUtils.equals(activityInfo.packageName, packageName) &&
                            TextUtils.equals(activityInfo.name, className)) {
                        CharSequence resolvedAppLabel = resolveInfo.loadLabel(pm);
                        // An activity with an empty label falls back to the application label.
                        if (!TextUtils.isEmpty(resolvedAppLabel)) {
                            appLabel = resolvedAppLabel;
                        }
                    }
                }
            }
            return appLabel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName, String className) {
        try {
            Drawable appIcon;
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException for a missing package, like the label lookup.
            appIcon = pm.getApplicationIcon(packageName);
            if (!TextUtils.isEmpty(className)) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage(packageName);
                shareIntent.setType("text/plain");
                List<ResolveInfo> activities = pm.queryIntentActivities(shareIntent, 0);
                for (ResolveInfo resolveInfo : activities) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (activityInfo != null && TextUtils.equals(activityInfo.packageName, packageName) &&
                            TextUtils.equals(activityInfo.name, className)) {
                        Drawable resolvedAppIcon = resolveInfo.loadIcon(pm);
                        // A null activity icon keeps the application icon.
                        if (resolvedAppIcon != null) {
                            appIcon = resolvedAppIcon;
                        }
                    }
                }
            }
            return appIcon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
