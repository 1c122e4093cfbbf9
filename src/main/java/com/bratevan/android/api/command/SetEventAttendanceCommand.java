/*
 * Posts one attendance change for an event to the API, sending the event id and the attend flag as
 * given; the reply body is not read.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONException;

/** Adds the signed-in user to an event's attendees, or removes them. */
public class SetEventAttendanceCommand extends Command {

    private final int eventId;
    private final boolean attend;

    public SetEventAttendanceCommand(int eventId, boolean attend) {
        this.eventId = eventId;
        this.attend = attend;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        // Any failure of the call reaches the caller as an ApiException or JSONException thrown
        // from here.
        apiConnection.post("event/attendance", "id", eventId, "attend", attend);
    }

}
