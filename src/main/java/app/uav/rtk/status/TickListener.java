/*
 * Callback that receives one long value per tick from its caller.
 */
package app.uav.rtk.status;

public interface TickListener
{
  public abstract void onTick(long value);
}
