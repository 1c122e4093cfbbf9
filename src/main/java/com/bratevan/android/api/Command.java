package com.bratevan.android.api;

import org.json.JSONException;

/**
 * One call to the API server. Subclasses make the request and keep what it returns; execute turns
 * the outcome into a success or failure result.
 */
public abstract class Command {

    /**
     * Never lets an ApiException or JSONException escape. Both become a failure result, and a JSON
     * error is reported as CommandFailed. After a success, results are read from the command's own
     * fields.
     */
    public CommandResult execute(ApiConnection apiConnection) {
        try {
            makeRequest(apiConnection);
            return new CommandSuccessResult(this);
        } catch (ApiException e) {
            return new CommandFailureResult(this, e);
        } catch (JSONException e) {
            return new CommandFailureResult(this, new ApiException(ApiException.ExceptionType.CommandFailed, e.toString()));
        }
    }

    /**
     * Fills the subclass's result fields. If it throws partway, they may be left half set.
     */
    protected abstract void makeRequest(ApiConnection apiConnection) throws ApiException, JSONException;

}
