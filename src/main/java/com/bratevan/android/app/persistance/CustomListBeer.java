package com.bratevan.android.app.persistance;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A beer on a custom list, with what was known of it when it was added.
 */
@DatabaseTable(tableName = "customlistbeer")
public class CustomListBeer {

    /**
     * Column name for queries that filter by list.
     */
    public static final String LIST_ID = "listId";

    @DatabaseField(generatedId = true)
    public int id;
    /**
     * Indexed, so queries that filter by listId avoid a full scan.
     */
    @DatabaseField(columnName = LIST_ID, index = true)
    public int listId;
    @DatabaseField
    public int beerId;
    /**
     * The name, score and ratingsCount are copied at timeSaved and are not refreshed here.
     */
    @DatabaseField
    public String beerName;
    @DatabaseField
    public float score;
    @DatabaseField
    public int ratingsCount;
    @DatabaseField
    public Date timeSaved;

    @Override
    public String toString() {
        return beerName;
    }

}
