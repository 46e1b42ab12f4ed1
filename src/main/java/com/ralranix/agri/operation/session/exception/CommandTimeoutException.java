/*
 * Timeout exception, without a cause, that keeps the command which did not finish in time.
 */
package com.ralranix.agri.operation.session.exception;

import app.session.core.ResultCallback;

import java.util.concurrent.TimeoutException;

public class CommandTimeoutException extends TimeoutException {
    private ResultCallback<?> command;

    public CommandTimeoutException(String tag, ResultCallback<?> command) {
        super(tag + " Timeout");
        this.command = command;
    }

    public CommandTimeoutException(ResultCallback<?> command) {
        // The command's string form is the tag, so the message is that text followed by "
        // Timeout".
        this(command + "", command);
    }

    public ResultCallback<?> getCommand() {
        return command;
    }

    @Override
    public String toString() {
        // Prints only the command, leaving out the message.
        return new StringBuilder("CommandTimeoutException{command=").append(command).append('}').toString();
    }
}
