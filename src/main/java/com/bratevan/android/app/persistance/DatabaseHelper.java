/*
 * Opens the app's SQLite database through ORMLite and, when the file is first created, makes one
 * table for each of the four stored entity classes.
 */
package com.bratevan.android.app.persistance;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.bratevan.android.gui.components.helpers.ErrorLogEntry;

import java.sql.SQLException;

/**
 * The app's own database: custom lists and their beers, offline ratings and the error log.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "bratevan.db";
    /**
     * Raising this number makes the open helper call onUpgrade on existing databases instead of
     * onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, CustomList.class);
            TableUtils.createTable(connectionSource, CustomListBeer.class);
            TableUtils.createTable(connectionSource, OfflineRating.class);
            TableUtils.createTable(connectionSource, ErrorLogEntry.class);
        } catch (SQLException e) {
            // onCreate cannot throw a checked exception, so the SQLException is wrapped, and a
            // failed table creation reaches whoever opened the database as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

}
