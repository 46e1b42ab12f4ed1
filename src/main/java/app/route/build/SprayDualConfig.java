/*
 * Dual configuration: each flag maps to its own WayPoint companion constant, with primary and
 * secondary on SPRAY_3 and SPRAY_4, and forward, backward and all-open on their dedicated
 * constants.
 */
package app.route.build;

import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;

public final class SprayDualConfig implements SprayConfig {
  @Override
  public int getBackwardFlag() {
    return WayPoint.Companion.getSPRAY_BACKWARD();
  }

  @Override
  public int getForwardFlag() {
    return WayPoint.Companion.getSPRAY_FORWARD();
  }

  @Override
  public int getAllOpenFlag() {
    return WayPoint.Companion.getSPRAY_ALL_OPEN();
  }

  @Override
  public int getPrimaryFlag() {
    return WayPoint.Companion.getSPRAY_3();
  }

  @Override
  public int getSecondaryFlag() {
    return WayPoint.Companion.getSPRAY_4();
  }

  @Override
  public boolean isDual() {
    // True here and false in SprayStrategy, which marks this as the dual setup.
    return true;
  }
}
