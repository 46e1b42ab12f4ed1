/*
 * Checked exception that keeps the failed command next to the underlying cause.
 */
package com.ralranix.agri.operation.session.exception;

import app.session.core.ResultCallback;

public class CommandException extends Exception {
    private ResultCallback<?> command;

    public CommandException(String tag, ResultCallback<?> command, Throwable throwable) {
        super(tag + " Failure", throwable);
        this.command = command;
    }

    public CommandException(ResultCallback<?> command, Throwable throwable) {
        // The command's string form becomes the tag, so a null command gives the message "null
        // Failure".
        this(command + "", command, throwable);
    }

    public ResultCallback<?> getCommand() {
        return command;
    }

    @Override
    public String toString() {
        // Shows only the command, leaving out the message and the cause.
        return new StringBuilder("CommandException{command=").append(command).append('}').toString();
    }
}
