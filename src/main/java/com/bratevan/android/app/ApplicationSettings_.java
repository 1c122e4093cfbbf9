/*
 * Creates an ApplicationSettings whose preferences are the context's default shared preferences;
 * each getInstance_ call builds a new object, but all of them read and write the same store, so a
 * commit through one is visible through the others.
 */
package com.bratevan.android.app;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Binds an ApplicationSettings to a context's default shared preferences.
 */
public final class ApplicationSettings_ extends ApplicationSettings {

    private Context context_;

    private ApplicationSettings_(Context context) {
        context_ = context;
        init_();
    }

    public void afterSetContentView_() {
    }

    private void init_() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context_);
    }

    public static ApplicationSettings_ getInstance_(Context context) {
        return new ApplicationSettings_(context);
    }

}
