/*
 * Reads and writes the app's settings through a SharedPreferences that a subclass must assign
 * before any call; the signed-in state is only the presence of the user id key, so saving user
 * settings signs in and clearing them signs out.
 */
package com.bratevan.android.app;

import android.content.SharedPreferences;

/**
 * The app's settings over the default shared preferences: the signed-in user (none when signed
 * out), the drinking status and the API server's address.
 */
public class ApplicationSettings {

    public static final String API_SERVER = "api_server";
    public static final String DEFAULT_API_SERVER = "http://127.0.0.1:8337";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String DRINKING_STATUS = "drinking_status";

    protected SharedPreferences prefs;

    public boolean isSignedIn() {
        return prefs.contains(USER_ID);
    }

    public String getUserName() {
        // An absent name reads as an empty string, while an absent password reads as null.
        return prefs.getString(USER_NAME, "");
    }

    public String getPassword() {
        return prefs.getString(PASSWORD, null);
    }

    public void saveUserSettings(int userId, String userName, String password) {
        // commit writes synchronously, and the drinking status is left as it was.
        prefs.edit().putInt(USER_ID, userId).putString(USER_NAME, userName).putString(PASSWORD, password).commit();
    }

    public void clearUserSettings() {
        // This also drops the drinking status, so the next user starts with an empty one.
        prefs.edit().remove(USER_ID).remove(USER_NAME).remove(PASSWORD).remove(DRINKING_STATUS).commit();
    }

    public String getDrinkingStatus() {
        return prefs.getString(DRINKING_STATUS, "");
    }

    public void saveDrinkingStatus(String drinkingStatus) {
        prefs.edit().putString(DRINKING_STATUS, drinkingStatus).commit();
    }

    public String getApiServer() {
        return prefs.getString(API_SERVER, DEFAULT_API_SERVER);
    }

}
