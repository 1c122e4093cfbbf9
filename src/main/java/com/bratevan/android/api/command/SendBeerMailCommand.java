/*
 * Sends one beer mail through the API: the constructor packs the fields into name/value pairs, and
 * makeRequest posts them to the mail endpoint and keeps the id that the server returns.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONException;

/** Sends a beer mail to a user by name, else by id. */
public class SendBeerMailCommand extends Command {

    private final Object[] params;
    private int mailId;

    public SendBeerMailCommand(String sendTo, int recipient, int replyTo, String subject, String body) {
        // Names and values alternate, so each even index holds a parameter name and the next index
        // holds its value.
        params = new Object[] {"to", sendTo, "recipient", recipient, "replyTo", replyTo, "subject", subject, "body", body};
    }

    public int getMailId() {
        return mailId;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        mailId = apiConnection.post("mail", params).getInt("mailId");
    }

}
