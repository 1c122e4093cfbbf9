package com.bratevan.android.api.command;

import com.bratevan.android.api.*;

import org.json.JSONException;

import java.util.ArrayList;

public class GetBeerAvailabilityCommand extends Command {

    private final int beerId;
    private ArrayList<SearchPlacesCommand.PlaceSearchResult> places;

    public GetBeerAvailabilityCommand(int beerId) { this.beerId = beerId; }

    public ArrayList<SearchPlacesCommand.PlaceSearchResult> getPlaces() { return places; }

    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        places = SearchPlacesCommand.PlaceSearchResult.parse(api.get("beers/availability", "id", beerId).getJSONArray("places"));
    }

}
