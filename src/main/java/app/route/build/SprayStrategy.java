/*
 * Non-dual configuration built on SPRAY_1 and SPRAY_2. Primary and secondary each use one of them,
 * and forward and backward both open the pair together by OR-ing their bits.
 */
package app.route.build;

import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;

public final class SprayStrategy implements SprayConfig {
  @Override
  public int getBackwardFlag() {
    // Same combined value as getForwardFlag, so direction does not change which sprayers open.
    return WayPoint.Companion.getSPRAY_1() | WayPoint.Companion.getSPRAY_2();
  }

  @Override
  public int getForwardFlag() {
    return WayPoint.Companion.getSPRAY_1() | WayPoint.Companion.getSPRAY_2();
  }

  @Override
  public int getAllOpenFlag() {
    // All-open uses SPRAY_U2_ALL_OPEN, not the SPRAY_ALL_OPEN used by the dual config.
    return WayPoint.Companion.getSPRAY_U2_ALL_OPEN();
  }

  @Override
  public int getPrimaryFlag() {
    return WayPoint.Companion.getSPRAY_1();
  }

  @Override
  public int getSecondaryFlag() {
    return WayPoint.Companion.getSPRAY_2();
  }

  @Override
  public boolean isDual() {
    return false;
  }
}
