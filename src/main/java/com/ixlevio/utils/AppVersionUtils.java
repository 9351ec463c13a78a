/*
 * Reads this app's own PackageInfo from the PackageManager and returns its version code or name,
 * falling back to 0 or an empty string when the lookup throws NameNotFoundException.
 */
package com.ixlevio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixlevio.app.AppApplication;

/**
 * 已安装应用的版本号、版本名
 */
public class AppVersionUtils {

    public static int getVersionCode() {
        // Uses the context held by AppApplication, while getVersionName uses the caller's context.
        PackageInfo info = getPackageInfo(AppApplication.getContext());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 ask only for the basic package info, which includes both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
