package com.bratevan.android.api.command;

import com.bratevan.android.api.*;

import org.json.*;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRatingsCommand extends Command {

    private final int beerId;
    private final ArrayList<Rating> ratings = new ArrayList<>(), ownRatings = new ArrayList<>();

    public GetRatingsCommand(int beerId) { this.beerId = beerId; }

    public ArrayList<Rating> getRatings() { return ratings; }

    public ArrayList<Rating> getOwnRatings() { return ownRatings; }

    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        JSONArray found = api.get("beers/ratings", "id", beerId).getJSONArray("ratings");
        for (int i = 0; i < found.length(); i++) {
            ratings.add(new Rating(found.getJSONObject(i)));
            if (found.getJSONObject(i).getBoolean("own")) {
                ownRatings.add(ratings.get(i));
            }
        }
    }

    public static class Rating implements Serializable {

        public final int id, aroma, appearance, taste, palate, overall;
        public final String userName, comments, date;

        Rating(JSONObject r) throws JSONException {
            id = r.getInt("id");
            aroma = r.getInt("aroma");
            appearance = r.getInt("appearance");
            taste = r.getInt("taste");
            palate = r.getInt("palate");
            overall = r.getInt("overall");
            userName = r.getString("userName");
            comments = r.getString("comments");
            date = r.getString("date");
        }

        public String toString() {
            return userName + ": " + (aroma + appearance + taste + palate + overall) / 10f + " (" + date + ")\n" + comments;
        }

    }

}
