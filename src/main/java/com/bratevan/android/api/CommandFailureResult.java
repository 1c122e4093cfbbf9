/*
 * Holds the ApiException that made a command fail, next to the command itself kept by
 * CommandResult.
 */
package com.bratevan.android.api;

/**
 * A command that failed, with the reason.
 */
public class CommandFailureResult extends CommandResult {

    private final ApiException exception;

    public CommandFailureResult(Command command, ApiException exception) {
        super(command);
        this.exception = exception;
    }

    public ApiException getException() {
        return exception;
    }

}
