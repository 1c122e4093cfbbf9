package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;
import org.json.JSONException;

/** Stores a UPC (barcode) code for a beer. */
public class AddUpcCodeCommand extends Command {

    private final String upcCode;
    public final int beerId;

    public AddUpcCodeCommand(String upcCode, int beerId) {
        this.upcCode = upcCode;
        this.beerId = beerId;
    }

    @Override
    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        api.post("upc/add", "code", upcCode, "beerId", beerId);
    }

}
