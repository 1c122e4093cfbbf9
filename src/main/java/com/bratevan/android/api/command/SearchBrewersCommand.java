/*
 * Sends the query to brewers/search and keeps each entry of the brewers array as a
 * BrewerSearchResult holding the id and name.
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

/** Finds brewers by name. */
public class SearchBrewersCommand extends Command {

    private final String query;
    /**
     * Created at construction, so getSearchResults never returns null. It stays empty when the
     * server returns an empty brewers array.
     */
    private final ArrayList<BrewerSearchResult> searchResults = new ArrayList<>();

    public SearchBrewersCommand(String query) {
        this.query = query;
    }

    public ArrayList<BrewerSearchResult> getSearchResults() {
        return searchResults;
    }

    @Override
    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        JSONArray found = api.get("brewers/search", "q", query).getJSONArray("brewers");
        for (int i = 0; i < found.length(); i++) {
            searchResults.add(new BrewerSearchResult(found.getJSONObject(i)));
        }
    }

    public static class BrewerSearchResult implements Serializable {

        public final int brewerId;
        public final String brewerName;

        /**
         * Both id and name are required. A missing key throws JSONException and fails the command.
         */
        BrewerSearchResult(JSONObject brewer) throws JSONException {
            brewerId = brewer.getInt("id");
            brewerName = brewer.getString("name");
        }

        @Override
        public String toString() {
            // Returns only the name, so anything that shows these objects through toString shows
            // the brewer's name.
            return brewerName;
        }

    }

}
