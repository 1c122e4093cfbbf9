package com.bratevan.android.gui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.bratevan.android.R;

/**
 * The preferences screen, where the user sets the API server's address.
 */
public class Preferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's preferences are stored in the default shared preferences, which
        // ApplicationSettings reads.
        addPreferencesFromResource(R.xml.preferences);
    }

}
