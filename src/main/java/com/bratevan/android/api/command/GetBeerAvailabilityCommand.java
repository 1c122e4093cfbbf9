/*
 * Asks beers/availability about one beer and turns the reply's places array into place results,
 * using the same parser as place searches.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;
import com.bratevan.android.api.command.SearchPlacesCommand.PlaceSearchResult;

import org.json.JSONException;

import java.util.ArrayList;

/** Reads the places where a beer is sold. */
public class GetBeerAvailabilityCommand extends Command {

    private final int beerId;
    /**
     * Null until makeRequest succeeds. A reply without a places array throws JSONException and
     * leaves it null.
     */
    private ArrayList<PlaceSearchResult> places;

    public GetBeerAvailabilityCommand(int beerId) {
        this.beerId = beerId;
    }

    public ArrayList<PlaceSearchResult> getPlaces() {
        return places;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        places = PlaceSearchResult.parse(apiConnection.get("beers/availability", "id", beerId).getJSONArray("places"));
    }

}
