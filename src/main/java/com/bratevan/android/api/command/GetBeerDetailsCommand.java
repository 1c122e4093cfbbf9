/*
 * Fetches a beer's details as JSON and, when the reply's photo flag is true, fetches the photo
 * bytes in a second request, then packs both into BeerDetails. BeerDetails is passed through a
 * Parcel by serializing itself as one value.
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

/** Reads a beer's details, with its photo when the server has one. */
public class GetBeerDetailsCommand extends Command {

    private final int beerId;
    /**
     * Null until makeRequest succeeds.
     */
    private BeerDetails details;

    public GetBeerDetailsCommand(int beerId) {
        this.beerId = beerId;
    }

    public BeerDetails getDetails() {
        return details;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        JSONObject beer = apiConnection.get("beers/details", "id", beerId);
        // optBoolean gives false when the photo key is missing, so no second request is made. If
        // the photo request fails, its ApiException propagates and details stays unset even though
        // the JSON arrived.
        details = new BeerDetails(beer, beer.optBoolean("photo") ? apiConnection.getBytes("beers/photo?id=" + beerId) : null);
    }

    /** A beer's name, brewer, style, strength, description and photo (null when there is none). */
    public static class BeerDetails implements Parcelable, Serializable {

        /**
         * abv is kept as the server's string and not parsed as a number.
         */
        public final String beerName, brewerName, style, description, abv;
        public final int brewerId;
        public final byte[] photo;

        /**
         * If any of the six keys is missing, a JSONException is thrown, and execute reports it as
         * CommandFailed.
         */
        BeerDetails(JSONObject beer, byte[] photo) throws JSONException {
            beerName = beer.getString("name");
            brewerName = beer.getString("brewerName");
            style = beer.getString("style");
            description = beer.getString("description");
            abv = beer.getString("abv");
            brewerId = beer.getInt("brewerId");
            this.photo = photo;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // Parcelling uses Java serialization, so the photo bytes travel with the object and
            // every field type must stay Serializable.
            dest.writeSerializable(this);
        }

        public static final Creator<BeerDetails> CREATOR = new Creator<BeerDetails>() {
            public BeerDetails createFromParcel(Parcel in) {
                return (BeerDetails) in.readSerializable();
            }

            public BeerDetails[] newArray(int size) {
                return new BeerDetails[size];
            }
        };

    }

}
