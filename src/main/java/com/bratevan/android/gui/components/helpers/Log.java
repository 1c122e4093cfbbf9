package com.bratevan.android.gui.components.helpers;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;

/**
 * Writes errors to the platform log and keeps them as ErrorLogEntry rows for the error report.
 */
public class Log {

    private static final String TAG = "BrateVan";

    protected Dao<ErrorLogEntry, Integer> errorLogDao;

    public void e(String message, Exception exception) {
        // The platform log is written first, so the error shows there even when storing it fails.
        android.util.Log.e(TAG, message, exception);
        try {
            // Stores the message and the exception's toString, not its stack trace.
            errorLogDao.create(new ErrorLogEntry(new Date(), message + ": " + exception));
        } catch (SQLException e) {
            android.util.Log.e(TAG, "Could not store the error", e);
        }
    }

}
