/*
 * Signs in by posting the user name and password, then keeps the id, name and drinking status that
 * the server returns so callers can read them after the command runs; the password is kept only as
 * it was given.
 */
package com.bratevan.android.api.command;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;

import org.json.JSONException;
import org.json.JSONObject;

/** Checks a user name and password; the server answers with the user's id and name. */
public class SignInCommand extends Command {

    private final String password;
    private String userName;
    private int userId;
    private String drinkingStatus;

    public SignInCommand(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDrinkingStatus() {
        return drinkingStatus;
    }

    public String getPassword() {
        return password;
    }

    @Override
    protected void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException {
        JSONObject user = apiConnection.post("signin", "username", userName, "password", password);
        // A missing field makes getInt or getString throw JSONException, so a partial answer fails
        // the command.
        userId = user.getInt("userId");
        // Replaces the name typed at sign-in with the server's spelling of it.
        userName = user.getString("userName");
        drinkingStatus = user.getString("drinkingStatus");
    }

}
