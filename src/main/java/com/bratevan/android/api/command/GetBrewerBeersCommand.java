package com.bratevan.android.api.command;

import com.bratevan.android.api.*;

import org.json.*;

import java.util.ArrayList;

public class GetBrewerBeersCommand extends Command {

    private final int brewerId;
    private final ArrayList<SearchBeersCommand.BeerSearchResult> beers = new ArrayList<>();

    public GetBrewerBeersCommand(int brewerId) { this.brewerId = brewerId; }

    public ArrayList<SearchBeersCommand.BeerSearchResult> getBeers() { return beers; }

    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        JSONArray found = api.get("brewers/beers", "id", brewerId).getJSONArray("beers");
        for (int i = 0; i < found.length(); i++) {
            JSONObject b = found.getJSONObject(i);
            beers.add(new SearchBeersCommand.BeerSearchResult(b.getInt("id"), b.getString("name"), (float) b.getDouble("score"),
                    b.getInt("ratingsCount"), b.getBoolean("rated")));
        }
    }

}
