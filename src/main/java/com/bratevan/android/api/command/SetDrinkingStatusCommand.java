/*
 * Posts the signed-in user's drinking status to the API, and keeps the status given to the
 * constructor so it can be read back; the reply is not used.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONException;

/** Sets what the signed-in user is drinking now. */
public class SetDrinkingStatusCommand extends Command {

    private final String drinkingStatus;

    public SetDrinkingStatusCommand(String drinkingStatus) {
        this.drinkingStatus = drinkingStatus;
    }

    /**
     * Returns the status as it was given, not as the server stored it.
     */
    public String getDrinkingStatus() {
        return drinkingStatus;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        apiConnection.post("drinkingstatus", "status", drinkingStatus);
    }

}
