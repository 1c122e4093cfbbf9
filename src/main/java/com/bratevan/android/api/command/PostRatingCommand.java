package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;
import com.bratevan.android.app.persistance.OfflineRating;

import org.json.JSONException;

/** Posts a rating of a beer; with an original rating id it is an edit of the user's own rating. */
public class PostRatingCommand extends Command {

    private final Object[] params;

    public PostRatingCommand(OfflineRating rating, int originalRatingId, String originalRatingDate) {
        // Both original-rating fields are sent on every post, whatever their values, and a null
        // date goes out as the text null.
        params = new Object[] {"beerid", rating.beerId, "aroma", rating.aroma, "appearance", rating.appearance, "taste", rating.taste,
                "palate", rating.palate, "overall", rating.overall, "comments", rating.comments, "originalratingid", originalRatingId,
                "originalratingdate", originalRatingDate};
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        apiConnection.post("ratings", params);
    }

}
