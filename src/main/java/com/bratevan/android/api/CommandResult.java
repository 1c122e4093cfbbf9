package com.bratevan.android.api;

/**
 * The outcome of running a command: a success or a failure.
 */
public abstract class CommandResult {

    /**
     * The command that ran. After a success its results are read from this command.
     */
    private final Command command;

    protected CommandResult(Command command) {
        this.command = command;
    }

    public Command getCommand() {
        return command;
    }

}
