/*
 * Reads brewers/beers for one brewer and parses each entry of the beers array with
 * BeerSearchResult.parse. These results carry the same score, count and rated fields as a beer
 * search.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;
import com.bratevan.android.api.command.SearchBeersCommand.BeerSearchResult;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/** Reads the beers of a brewer. */
public class GetBrewerBeersCommand extends Command {

    private final int brewerId;
    /**
     * Created empty at construction, so getBeers never returns null.
     */
    private final ArrayList<BeerSearchResult> beers = new ArrayList<BeerSearchResult>();

    public GetBrewerBeersCommand(int brewerId) {
        this.brewerId = brewerId;
    }

    public ArrayList<BeerSearchResult> getBeers() {
        return beers;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        JSONArray found = apiConnection.get("brewers/beers", "id", brewerId).getJSONArray("beers");
        for (int i = 0; i < found.length(); i++) {
            beers.add(BeerSearchResult.parse(found.getJSONObject(i)));
        }
    }

}
