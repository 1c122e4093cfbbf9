/*
 * Looks up one UPC code through the API and, if the reply holds a beer, parses it into a search
 * result.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;
import com.bratevan.android.api.command.SearchBeersCommand.BeerSearchResult;
import org.json.JSONException;
import org.json.JSONObject;

/** Finds the beer of a UPC code, if any. */
public class UpcSearchCommand extends Command {

    public final String upcCode;
    private BeerSearchResult beer;

    public UpcSearchCommand(String upcCode) {
        this.upcCode = upcCode;
    }

    public BeerSearchResult getBeer() {
        return beer;
    }

    @Override
    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        // optJSONObject returns null when the reply has no beer object, so getBeer stays null for
        // an unknown code instead of the command failing.
        JSONObject found = api.get("upc/search", "code", upcCode).optJSONObject("beer");
        if (found != null) {
            beer = BeerSearchResult.parse(found);
        }
    }

}
