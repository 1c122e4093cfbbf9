package com.bratevan.android.api;

/**
 * A command that ran; its results are read from the command itself.
 */
public class CommandSuccessResult extends CommandResult {

    /**
     * Holds only the command, whose fields keep what the request returned.
     */
    public CommandSuccessResult(Command command) {
        super(command);
    }

}
