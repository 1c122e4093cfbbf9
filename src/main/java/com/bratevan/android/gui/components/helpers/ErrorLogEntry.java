/*
 * Maps one error log row: an id that the database generates, the time and the message.
 */
package com.bratevan.android.gui.components.helpers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One logged error, kept until it is sent in an error report.
 */
@DatabaseTable(tableName = "errorlog")
public class ErrorLogEntry {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public Date date;
    @DatabaseField
    public String message;

    /**
     * ORMLite builds the rows it reads back from the table through this no-argument constructor.
     */
    ErrorLogEntry() {
    }

    public ErrorLogEntry(Date date, String message) {
        this.date = date;
        this.message = message;
    }

    @Override
    public String toString() {
        // This string becomes one line of the sent report.
        return date + " " + message;
    }

}
