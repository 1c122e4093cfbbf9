/*
 * Creates a Log whose error log DAO comes from the shared ORMLite database helper for the context;
 * each getInstance_ call makes a new Log with its own DAO.
 */
package com.bratevan.android.gui.components.helpers;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;
import com.bratevan.android.app.persistance.DatabaseHelper;

import java.sql.SQLException;

/**
 * Binds a Log to a context, creating its error log DAO.
 */
public final class Log_ extends Log {

    private Context context_;

    private Log_(Context context) {
        context_ = context;
        init_();
    }

    public void afterSetContentView_() {
    }

    private void init_() {
        try {
            errorLogDao = DaoManager.createDao(OpenHelperManager.getHelper(context_, DatabaseHelper.class).getConnectionSource(), ErrorLogEntry.class);
        } catch (SQLException e) {
            // A failure here is reported only to the platform log, under its own tag.
            android.util.Log.e("Log_", "Could not create DAO", e);
        }
    }

    public static Log_ getInstance_(Context context) {
        return new Log_(context);
    }

}
