/*
 * Reads the signed-in user's favourite places from places/favourites and parses them the same way
 * as place search results.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;
import com.bratevan.android.api.command.SearchPlacesCommand.PlaceSearchResult;

import org.json.JSONException;

import java.util.ArrayList;

/** The signed-in user's favourite places. */
public class GetFavouritePlacesCommand extends Command {

    private ArrayList<PlaceSearchResult> places;

    public ArrayList<PlaceSearchResult> getPlaces() {
        return places;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        // With no parameters the query holds only the credentials, so the server must pick the
        // user from them.
        places = PlaceSearchResult.parse(apiConnection.get("places/favourites").getJSONArray("places"));
    }

}
