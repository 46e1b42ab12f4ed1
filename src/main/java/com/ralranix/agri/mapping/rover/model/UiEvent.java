/*
 * Empty final class with no fields or methods of its own.
 */
package com.ralranix.agri.mapping.rover.model;

public final class UiEvent {
}
