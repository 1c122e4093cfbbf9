package com.bratevan.android.api.command;

import com.bratevan.android.api.*;

import org.json.*;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUserTicksCommand extends Command {

    private final int beerId;
    private final ArrayList<Tick> ticks = new ArrayList<>();

    public GetUserTicksCommand(int beerId) { this.beerId = beerId; }

    public ArrayList<Tick> getTicks() { return ticks; }

    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        JSONArray found = api.get("beers/ticks", "id", beerId).getJSONArray("ticks");
        for (int i = 0; i < found.length(); i++) {
            ticks.add(new Tick(found.getJSONObject(i)));
        }
    }

    public static class Tick implements Serializable {

        public final int liked;

        Tick(JSONObject t) throws JSONException { liked = t.getInt("liked"); }

        public String toString() { return liked + "/5"; }

    }

}
