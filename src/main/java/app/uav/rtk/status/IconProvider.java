/*
 * Supplies the image resource id that InfoTabViewFactory puts on a fragment's tab.
 */
package app.uav.rtk.status;

public interface IconProvider
{
  public abstract int getIconRes();
}
