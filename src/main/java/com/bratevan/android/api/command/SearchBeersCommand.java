/*
 * Sends the query to beers/search and turns each entry of the reply's beers array into a
 * BeerSearchResult. GetBrewerBeersCommand reads its beer lists with the same public parse method.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Finds beers by name, brewer or style.
 */
public class SearchBeersCommand extends Command {

    private final String query;
    private ArrayList<BeerSearchResult> searchResults;

    public SearchBeersCommand(String query) {
        this.query = query;
    }

    public ArrayList<BeerSearchResult> getSearchResults() {
        return searchResults;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        // ApiConnection URL-encodes the query. An empty query is still sent, as q=.
        JSONArray beers = apiConnection.get("beers/search", "q", query).getJSONArray("beers");
        // Replaced on each successful run. It stays null if the request fails before this line.
        searchResults = new ArrayList<BeerSearchResult>();
        for (int i = 0; i < beers.length(); i++) {
            searchResults.add(BeerSearchResult.parse(beers.getJSONObject(i)));
        }
    }

    /**
     * A found beer; isRated tells whether the signed-in user rated it already.
     */
    public static class BeerSearchResult implements Serializable {

        public final int beerId;
        public final String beerName;
        /**
         * Stored as a float, narrowed from the JSON double.
         */
        public final float score;
        public final int ratingsCount;
        public final boolean isRated;

        public BeerSearchResult(int beerId, String beerName, float score, int ratingsCount, boolean isRated) {
            this.beerId = beerId;
            this.beerName = beerName;
            this.score = score;
            this.ratingsCount = ratingsCount;
            this.isRated = isRated;
        }

        /**
         * Reads id, name, score, ratingsCount and rated, and any missing key throws JSONException.
         * score is read as a double and cast to float, so 3.14159265 becomes about 3.1415927.
         */
        public static BeerSearchResult parse(JSONObject beer) throws JSONException {
            return new BeerSearchResult(beer.getInt("id"), beer.getString("name"), (float) beer.getDouble("score"),
                    beer.getInt("ratingsCount"), beer.getBoolean("rated"));
        }

        @Override
        public String toString() {
            return beerName;
        }

    }

}
