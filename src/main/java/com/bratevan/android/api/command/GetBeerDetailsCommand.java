package com.bratevan.android.api.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONException;

// SKELETON: the request and the details are still to be written.
public class GetBeerDetailsCommand extends Command {

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
    }

    public static class BeerDetails implements Parcelable {

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
        }

    }

}
