package com.bratevan.android.app.persistance;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A rating kept on this device until it is posted; beerId is null while no beer is chosen. An edit
 * keeps the id and date of the rating that it edits.
 */
@DatabaseTable(tableName = "offlinerating")
public class OfflineRating {

    public static final String BEER_ID = "beerId";

    @DatabaseField(generatedId = true)
    public int id;
    /**
     * Integer, not int, so that null can mean no beer is chosen. The column name is public for
     * queries.
     */
    @DatabaseField(columnName = BEER_ID)
    public Integer beerId;
    @DatabaseField
    public String beerName;
    @DatabaseField
    public int aroma;
    @DatabaseField
    public int appearance;
    @DatabaseField
    public int taste;
    @DatabaseField
    public int palate;
    @DatabaseField
    public int overall;
    @DatabaseField
    public String comments;
    @DatabaseField
    public Date timeSaved;
    /**
     * 0 and null on a new rating. An edit copies them from the rating it edits.
     */
    @DatabaseField
    public int originalRatingId;
    @DatabaseField
    public String originalRatingDate;

    @Override
    public String toString() {
        return beerName;
    }

}
