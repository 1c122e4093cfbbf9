/*
 * Reads a user's cellar from the cellar path and puts each entry into haves or wants according to
 * its type field, keeping only the beer id and name.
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

/** Reads a user's cellar: the beers the user has and the beers the user wants. */
public class GetUserCellarCommand extends Command {

    private final int userId;
    /**
     * Both lists exist from construction, so the getters never return null.
     */
    private final ArrayList<CellarBeer> haves = new ArrayList<CellarBeer>();
    private final ArrayList<CellarBeer> wants = new ArrayList<CellarBeer>();

    public GetUserCellarCommand(int userId) {
        this.userId = userId;
    }

    public ArrayList<CellarBeer> getHaves() {
        return haves;
    }

    public ArrayList<CellarBeer> getWants() {
        return wants;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        JSONArray cellar = apiConnection.get("cellar", "userid", userId).getJSONArray("cellar");
        for (int i = 0; i < cellar.length(); i++) {
            JSONObject beer = cellar.getJSONObject(i);
            (beer.getString("type").equals("have") ? haves : wants).add(new CellarBeer(beer.getInt("beerId"), beer.getString("beerName")));
        }
    }

    /** A beer in a cellar. */
    public static class CellarBeer implements Serializable {

        public final int beerId;
        public final String beerName;

        public CellarBeer(int beerId, String beerName) {
            this.beerId = beerId;
            this.beerName = beerName;
        }

        @Override
        public String toString() {
            return beerName;
        }

    }

}
