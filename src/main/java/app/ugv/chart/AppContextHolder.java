/*
 * Holds one static Store reference that any code may read or assign.
 */
package app.ugv.chart;

import telnera.Store;

public final class AppContextHolder {

  public static Store resourcesHolder;
}
