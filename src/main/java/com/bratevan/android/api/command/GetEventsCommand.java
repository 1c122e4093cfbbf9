/*
 * Lists events for a country and state from the events path and keeps each one as an
 * EventSearchResult holding only its id and name.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** Events of a country and state (empty for any). */
public class GetEventsCommand extends Command {

    private final String country;
    private final String state;
    private ArrayList<EventSearchResult> events;

    public GetEventsCommand(String country, String state) {
        this.country = country;
        this.state = state;
    }

    public ArrayList<EventSearchResult> getEvents() {
        return events;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        // Both filters are always sent, so an empty one arrives as country= with no value, and a
        // null one as the text null.
        JSONArray list = apiConnection.get("events", "country", country, "state", state).getJSONArray("events");
        // The list is created only after the reply has been read up to the events array, so a
        // failed request leaves events null.
        events = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            events.add(new EventSearchResult(list.getJSONObject(i)));
        }
    }

    public static class EventSearchResult implements Serializable {

        public final int eventId;
        public final String eventName;

        EventSearchResult(JSONObject event) throws JSONException {
            eventId = event.getInt("id");
            eventName = event.getString("name");
        }

        /**
         * Returns only the name, so anything that shows these objects through toString shows the
         * event name.
         */
        @Override
        public String toString() {
            return eventName;
        }

    }

}
