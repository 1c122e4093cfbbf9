/*
 * Reads a brewer's details from brewers/details into BrewerDetails, which requires all four string
 * fields and can be passed through a Parcel by Java serialization.
 */
package com.bratevan.android.api.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** Reads a brewer's details. */
public class GetBrewerDetailsCommand extends Command {

    private final int brewerId;
    /**
     * Null until makeRequest succeeds.
     */
    private BrewerDetails details;

    public GetBrewerDetailsCommand(int brewerId) {
        this.brewerId = brewerId;
    }

    public BrewerDetails getDetails() {
        return details;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        details = new BrewerDetails(apiConnection.get("brewers/details", "id", brewerId));
    }

    /** A brewer's name, description, address and website. */
    public static class BrewerDetails implements Parcelable, Serializable {

        public final String name, description, address, website;

        /**
         * getString throws JSONException for a missing key, so a reply without, say, website fails
         * the whole command rather than leaving that field empty.
         */
        BrewerDetails(JSONObject brewer) throws JSONException {
            name = brewer.getString("name");
            description = brewer.getString("description");
            address = brewer.getString("address");
            website = brewer.getString("website");
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // Writes the whole object as one serialized value, and createFromParcel reads it back
            // the same way, so the two must stay in step.
            dest.writeSerializable(this);
        }

        public static final Creator<BrewerDetails> CREATOR = new Creator<BrewerDetails>() {
            public BrewerDetails createFromParcel(Parcel in) {
                return (BrewerDetails) in.readSerializable();
            }

            public BrewerDetails[] newArray(int size) {
                return new BrewerDetails[size];
            }
        };

    }

}
