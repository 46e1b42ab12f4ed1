/*
 * Gives spray flag values per spray mode and a dual marker.
 */
package app.route.build;

public interface SprayConfig {
  int getPrimaryFlag();

  int getSecondaryFlag();

  int getAllOpenFlag();

  int getForwardFlag();

  int getBackwardFlag();

  boolean isDual();
}
