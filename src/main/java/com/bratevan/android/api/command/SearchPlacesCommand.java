/*
 * Sends the query to places/search and parses the places array with PlaceSearchResult.parse.
 * GetBeerAvailabilityCommand and GetFavouritePlacesCommand read their place lists with the same
 * static parser.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Finds places (bars, shops) by name or city.
 */
public class SearchPlacesCommand extends Command {

    private final String query;
    /**
     * Null until makeRequest succeeds, because parse builds a new list and the assignment happens
     * only after it returns.
     */
    private ArrayList<PlaceSearchResult> searchResults;

    public SearchPlacesCommand(String query) {
        this.query = query;
    }

    public ArrayList<PlaceSearchResult> getSearchResults() {
        return searchResults;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        searchResults = PlaceSearchResult.parse(apiConnection.get("places/search", "q", query).getJSONArray("places"));
    }

    /**
     * A place, as place searches and favourite places give it.
     */
    public static class PlaceSearchResult implements Serializable {

        public final int placeId;
        public final String placeName;
        public final String city;

        public PlaceSearchResult(int placeId, String placeName, String city) {
            this.placeId = placeId;
            this.placeName = placeName;
            this.city = city;
        }

        /**
         * Builds a new list in array order. Each element must be an object with id, name and city,
         * or a JSONException is thrown. getJSONObject(i) is looked up once per field, so the same
         * element is read three times.
         */
        public static ArrayList<PlaceSearchResult> parse(JSONArray places) throws JSONException {
            ArrayList<PlaceSearchResult> results = new ArrayList<PlaceSearchResult>();
            for (int i = 0; i < places.length(); i++) {
                results.add(new PlaceSearchResult(places.getJSONObject(i).getInt("id"), places.getJSONObject(i).getString("name"),
                        places.getJSONObject(i).getString("city")));
            }
            return results;
        }

        @Override
        public String toString() {
            // Shows the name and the city. For example, a place named Corner Bar in Leeds prints
            // as Corner Bar, Leeds.
            return placeName + ", " + city;
        }

    }

}
