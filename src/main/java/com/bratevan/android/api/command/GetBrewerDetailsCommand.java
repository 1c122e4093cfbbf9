package com.bratevan.android.api.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratevan.android.api.*;

import org.json.*;

public class GetBrewerDetailsCommand extends Command {

    private final int brewerId;
    private BrewerDetails details;

    public GetBrewerDetailsCommand(int brewerId) { this.brewerId = brewerId; }

    public BrewerDetails getDetails() { return details; }

    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        JSONObject b = api.get("brewers/details", "id", brewerId);
        details = new BrewerDetails(new String[] {b.getString("name"), b.getString("description"), b.getString("address"), b.getString("website")});
    }

    public static class BrewerDetails implements Parcelable {

        public final String name, description, address, website;

        BrewerDetails(String[] s) {
            name = s[0];
            description = s[1];
            address = s[2];
            website = s[3];
        }

        public int describeContents() { return 0; }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(new String[] {name, description, address, website});
        }

        public static final Creator<BrewerDetails> CREATOR = new Creator<BrewerDetails>() {
            public BrewerDetails createFromParcel(Parcel in) { return new BrewerDetails(in.createStringArray()); }

            public BrewerDetails[] newArray(int size) { return new BrewerDetails[size]; }
        };

    }

}
