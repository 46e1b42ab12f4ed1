/*
 * Parses a one-byte buffer into an unsigned header code, rejecting null or any other buffer
 * length.
 */
package app.drone.frame;

public final class FrameHeader {
   public int hCode;

   public FrameHeader(byte[] buffer) {
      if (buffer == null) {
         throw new IllegalArgumentException("buffer is null".toString());
      } else if (buffer.length == 1) {
         // The mask yields 0 to 255, so the byte -1 becomes 255.
         this.hCode = buffer[0] & 255;
      } else {
         throw new IllegalArgumentException("invalid buffer length".toString());
      }
   }
}
