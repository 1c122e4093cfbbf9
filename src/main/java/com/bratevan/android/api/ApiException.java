package com.bratevan.android.api;

/**
 * A failed call to the API server, with the kind of failure that the user is shown.
 */
public class ApiException extends Exception {

    /**
     * Callers tell failures apart by this type. The message holds the server's reply or the text
     * of the underlying exception.
     */
    public enum ExceptionType {
        ConnectionError, AuthenticationFailed, CommandFailed
    }

    private final ExceptionType type;

    public ApiException(ExceptionType type, String message) {
        super(message);
        this.type = type;
    }

    public ExceptionType getType() {
        return type;
    }

}
