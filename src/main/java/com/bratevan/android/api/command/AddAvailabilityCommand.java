package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONException;

/** Tells that a beer is sold at a place, on tap and/or in bottle or can. */
public class AddAvailabilityCommand extends Command {

    private final Object[] params;

    public AddAvailabilityCommand(int beerId, int placeId, boolean onTap, boolean bottleCan) {
        // Built once, here. Since encode uses String.valueOf, the booleans are sent as true or
        // false.
        params = new Object[] {"beerid", beerId, "placeid", placeId, "ontap", onTap, "bottlecan", bottleCan};
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        // The reply is parsed but not kept. A reply that is not a JSON object still fails the
        // command.
        apiConnection.post("availability", params);
    }

}
