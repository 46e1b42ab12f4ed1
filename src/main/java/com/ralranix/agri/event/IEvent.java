/*
 * Declares a contract for events that expose a message string.
 */
package com.ralranix.agri.event;

public interface IEvent {
    String getMessage();
}
