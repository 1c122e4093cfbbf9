package com.bratevan.android.app;

import android.app.Application;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * The application object; it tells the version that the about dialog and error reports name.
 */
public class BrateVanForAndroid extends Application {

    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            // Empty string when the package info cannot be found, so callers need no null check.
            return "";
        }
    }

}
