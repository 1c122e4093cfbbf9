/*
 * Links a UPC code to a chosen beer by posting both to upc/add.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;
import org.json.JSONException;

/** Stores a UPC (barcode) code for a beer. */
public class AddUpcCodeCommand extends Command {

    private final String upcCode;
    /**
     * Public and kept after the call, so whoever handles the result can read which beer the code
     * was linked to. Only its beerId is sent.
     */
    public final SearchBeersCommand.BeerSearchResult beer;

    public AddUpcCodeCommand(String upcCode, SearchBeersCommand.BeerSearchResult beer) {
        this.upcCode = upcCode;
        this.beer = beer;
    }

    @Override
    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        api.post("upc/add", "code", upcCode, "beerId", beer.beerId);
    }

}
