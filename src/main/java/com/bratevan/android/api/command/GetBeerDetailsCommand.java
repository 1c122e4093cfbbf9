package com.bratevan.android.api.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratevan.android.api.*;

import org.json.*;

public class GetBeerDetailsCommand extends Command {

    private final int beerId;
    private BeerDetails details;

    public GetBeerDetailsCommand(int beerId) { this.beerId = beerId; }

    public BeerDetails getDetails() { return details; }

    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        JSONObject b = api.get("beers/details", "id", beerId);
        details = new BeerDetails(new String[] {b.getString("name"), b.getString("brewerName"), b.getString("style"), b.getString("description"),
                b.getString("abv")}, b.getInt("brewerId"), b.optBoolean("photo") ? api.getBytes("beers/photo?id=" + beerId) : null);
    }

    public static class BeerDetails implements Parcelable {

        public final String beerName, brewerName, style, description, abv;
        public final int brewerId;
        public final byte[] photo;

        BeerDetails(String[] s, int brewerId, byte[] photo) {
            beerName = s[0];
            brewerName = s[1];
            style = s[2];
            description = s[3];
            abv = s[4];
            this.brewerId = brewerId;
            this.photo = photo;
        }

        public int describeContents() { return 0; }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(new String[] {beerName, brewerName, style, description, abv});
            dest.writeInt(brewerId);
            dest.writeByteArray(photo);
        }

        public static final Creator<BeerDetails> CREATOR = new Creator<BeerDetails>() {
            public BeerDetails createFromParcel(Parcel in) {
                return new BeerDetails(in.createStringArray(), in.readInt(), in.createByteArray());
            }

            public BeerDetails[] newArray(int size) { return new BeerDetails[size]; }
        };

    }

}
