/*
 * Converts a byte array into a typed result.
 */
package app.session.core;

public interface ResultCallback<RESULT> {
    RESULT onResult(byte[] data);
}
