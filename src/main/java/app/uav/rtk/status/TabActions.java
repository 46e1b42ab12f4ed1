/*
 * Lets a caller ask an implementer for its index and reset it.
 */
package app.uav.rtk.status;

public interface TabActions
{
  public abstract int getIndex();
  
  public abstract void reset();
}
