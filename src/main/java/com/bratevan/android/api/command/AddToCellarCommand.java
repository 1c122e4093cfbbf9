/*
 * Posts one beer to the signed-in user's cellar on cellar/add, sending the beer id, the cellar
 * type and the free-text vintage, quantity and memo as form fields.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;
import com.bratevan.android.gui.fragments.AddToCellarFragment.CellarType;

import org.json.JSONException;

/** Adds a beer to the signed-in user's cellar as a have or a want. */
public class AddToCellarCommand extends Command {

    private final int beerId;
    private final CellarType type;
    private final String vintage;
    private final String quantity;
    private final String memo;

    public AddToCellarCommand(int beerId, CellarType type, String vintage, String quantity, String memo) {
        this.beerId = beerId;
        this.type = type;
        this.vintage = vintage;
        this.quantity = quantity;
        this.memo = memo;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        // The type is sent as the lower-cased name of the enum constant. A null vintage, quantity
        // or memo is sent as the text null.
        apiConnection.post("cellar/add", "beerid", beerId, "type", type.name().toLowerCase(), "vintage", vintage, "quantity", quantity,
                "memo", memo);
    }

}
