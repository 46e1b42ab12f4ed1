/*
 * Plain mutable holder of a frame's integer fields, two long values and a label.
 */
package app.drone.frame;

public final class FrameData {
   public int flags;
   public int status;
   public int mode;
   public int channel;
   public long timestamp;
   public long sequence;
   public String label;
}
