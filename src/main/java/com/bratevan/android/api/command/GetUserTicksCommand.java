/*
 * Reads beers/ticks for one beer and keeps only the liked value of each tick, in the order the
 * server sends them.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;

/** Reads the signed-in user's ticks of a beer. */
public class GetUserTicksCommand extends Command {

    private final int beerId;
    private final ArrayList<Tick> ticks = new ArrayList<Tick>();

    public GetUserTicksCommand(int beerId) {
        this.beerId = beerId;
    }

    public ArrayList<Tick> getTicks() {
        return ticks;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        JSONArray found = apiConnection.get("beers/ticks", "id", beerId).getJSONArray("ticks");
        for (int i = 0; i < found.length(); i++) {
            // Any other fields of a tick entry are ignored. A missing or non-integer liked value
            // throws JSONException.
            ticks.add(new Tick(found.getJSONObject(i).getInt("liked")));
        }
    }

    /** A tick: how much the user liked the beer, out of five. */
    public static class Tick implements Serializable {

        public final int liked;

        public Tick(int liked) {
            this.liked = liked;
        }

        @Override
        public String toString() {
            // Printed as a score out of five, so liked 4 shows as 4/5. The value itself is not
            // checked against that range.
            return liked + "/5";
        }

    }

}
