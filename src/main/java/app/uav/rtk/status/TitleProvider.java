/*
 * Returns a title string from an implementer, taking no arguments.
 */
package app.uav.rtk.status;

public interface TitleProvider
{
  public abstract String getTitle();
}
