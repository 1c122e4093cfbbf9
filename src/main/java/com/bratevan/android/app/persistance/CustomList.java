package com.bratevan.android.app.persistance;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A named list of beers that the user keeps on this device.
 */
@DatabaseTable(tableName = "customlist")
public class CustomList {

    /**
     * Set by the database on create; 0 before that.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String name;

    @Override
    public String toString() {
        // List widgets show the list's name.
        return name;
    }

}
