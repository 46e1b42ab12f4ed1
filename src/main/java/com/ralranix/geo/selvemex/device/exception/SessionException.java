/*
 * Checked exception carrying an int status code beside its message, fixed at construction.
 */
package com.ralranix.geo.selvemex.device.exception;

public class SessionException extends Exception {
  private final int statusCode;

  public SessionException(int statusCode, String message) {
    super(message);
    this.statusCode = statusCode;
  }

  public final int getStatusCode() {
    return this.statusCode;
  }
}
