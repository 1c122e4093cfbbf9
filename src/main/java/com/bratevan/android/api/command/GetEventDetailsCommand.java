/*
 * Reads one event from the event path into EventDetails: the text fields, a latitude and
 * longitude, start and end as longs, and the list of attendee names. EventDetails is Parcelable by
 * writing itself as a single Serializable value.
 */
package com.bratevan.android.api.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An event; times in ms, attendees by name. */
public class GetEventDetailsCommand extends Command {

    private final int eventId;
    private EventDetails details;

    public GetEventDetailsCommand(int eventId) {
        this.eventId = eventId;
    }

    public EventDetails getDetails() {
        return details;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        // The reply's top-level object is the event itself, not nested under a key.
        details = new EventDetails(apiConnection.get("event", "id", eventId));
    }

    public static class EventDetails implements Parcelable, Serializable {

        public final String location;
        public final String details;
        public final String contact;
        public final double latitude;
        public final double longitude;
        public final long start;
        public final long end;
        /**
         * Filled in the constructor, so it is never null once an EventDetails exists. An empty
         * attendees array leaves it empty.
         */
        public final ArrayList<String> attendees = new ArrayList<>();

        EventDetails(JSONObject event) throws JSONException {
            location = event.getString("location");
            details = event.getString("details");
            contact = event.getString("contact");
            latitude = event.getDouble("latitude");
            longitude = event.getDouble("longitude");
            start = event.getLong("start");
            end = event.getLong("end");
            // A missing attendees key, or a non-string name, throws JSONException and fails the
            // whole command.
            JSONArray names = event.getJSONArray("attendees");
            for (int i = 0; i < names.length(); i++) {
                attendees.add(names.getString(i));
            }
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // Serializing the object whole means the attendee list and all scalars travel
            // together. createFromParcel must read it back with readSerializable.
            dest.writeSerializable(this);
        }

        public static final Creator<EventDetails> CREATOR = new Creator<>() {
            public EventDetails createFromParcel(Parcel in) {
                return (EventDetails) in.readSerializable();
            }

            public EventDetails[] newArray(int size) {
                return new EventDetails[size];
            }
        };

    }

}
