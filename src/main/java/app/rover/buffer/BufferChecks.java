/*
 * Rejects a null buffer, or one whose length is not exactly the expected count, with
 * IllegalArgumentException.
 */
package app.rover.buffer;

public class BufferChecks {
    public static void checkLength(byte[] source, int len) {
        if (source == null) {
            throw new IllegalArgumentException("buffer is null");
        }
        if (source.length != len) {
            throw new IllegalArgumentException("invalid cloumns of buffer");
        }
    }

}
