/*
 * Reads beers/ratings for one beer and builds a Rating for each entry. The entries whose own flag
 * is true also go into a second list. Both lists hold the same Rating objects, so ownRatings is a
 * subset of ratings, not a set of copies.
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

/** Reads a beer's ratings, newest first, and among them the signed-in user's own. */
public class GetRatingsCommand extends Command {

    private final int beerId;
    private final ArrayList<Rating> ratings = new ArrayList<Rating>();
    private final ArrayList<Rating> ownRatings = new ArrayList<Rating>();

    public GetRatingsCommand(int beerId) {
        this.beerId = beerId;
    }

    public ArrayList<Rating> getRatings() {
        return ratings;
    }

    public ArrayList<Rating> getOwnRatings() {
        return ownRatings;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        JSONArray found = apiConnection.get("beers/ratings", "id", beerId).getJSONArray("ratings");
        for (int i = 0; i < found.length(); i++) {
            ratings.add(new Rating(found.getJSONObject(i)));
            // ratings.get(i) is the Rating added just above in this pass. A missing own key throws
            // JSONException.
            if (found.getJSONObject(i).getBoolean("own")) {
                ownRatings.add(ratings.get(i));
            }
        }
    }

    /** A rating: the five scores, the comments, who rated and when. */
    public static class Rating implements Serializable {

        public final int id, aroma, appearance, taste, palate, overall;
        public final String userName, comments, date;

        /**
         * All nine keys are required. The own flag is read by the command and not stored here.
         */
        Rating(JSONObject rating) throws JSONException {
            id = rating.getInt("id");
            aroma = rating.getInt("aroma");
            appearance = rating.getInt("appearance");
            taste = rating.getInt("taste");
            palate = rating.getInt("palate");
            overall = rating.getInt("overall");
            userName = rating.getString("userName");
            comments = rating.getString("comments");
            date = rating.getString("date");
        }

        @Override
        public String toString() {
            // The five scores are summed and divided by 10. For example, 4, 3, 7, 3 and 14 sum to
            // 31 and show as 3.1. The date text is printed as it was received.
            return userName + ": " + (aroma + appearance + taste + palate + overall) / 10f + " (" + date + ")\n" + comments;
        }

    }

}
