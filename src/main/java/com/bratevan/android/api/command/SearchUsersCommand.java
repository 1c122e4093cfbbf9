/*
 * Sends the query to users/search and keeps each entry of the users array as a UserSearchResult
 * with the user's id and name.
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

/** Finds users by name. */
public class SearchUsersCommand extends Command {

    private final String query;
    /**
     * Created at construction, so getSearchResults never returns null. It stays empty when the
     * server returns an empty users array.
     */
    private final ArrayList<UserSearchResult> searchResults = new ArrayList<>();

    public SearchUsersCommand(String query) {
        this.query = query;
    }

    public ArrayList<UserSearchResult> getSearchResults() {
        return searchResults;
    }

    @Override
    protected void makeRequest(ApiConnection api) throws ApiException, JSONException {
        JSONArray found = api.get("users/search", "q", query).getJSONArray("users");
        for (int i = 0; i < found.length(); i++) {
            searchResults.add(new UserSearchResult(found.getJSONObject(i)));
        }
    }

    public static class UserSearchResult implements Serializable {

        public final int userId;
        public final String userName;

        /**
         * Both id and name are required. A missing key throws JSONException, which execute reports
         * as CommandFailed.
         */
        UserSearchResult(JSONObject user) throws JSONException {
            userId = user.getInt("id");
            userName = user.getString("name");
        }

        @Override
        public String toString() {
            // Returns only the name, so anything that shows these objects through toString shows
            // the user's name.
            return userName;
        }

    }

}
