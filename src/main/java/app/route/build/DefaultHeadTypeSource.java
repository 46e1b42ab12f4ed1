/*
 * Supplies the forward and backward head type codes, each method returning the matching constant
 * from WayPoint's companion object.
 */
package app.route.build;

import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;

import app.config.ConfigHolder;
import app.config.DebugConfig;

public final class DefaultHeadTypeSource implements HeadTypeSource {
    @Override
    public int getForwardHeadType() {
        ConfigHolder configHolder = ConfigHolder.instance;
        DebugConfig debugConfig = ConfigHolder.debugConfig;
        return WayPoint.Companion.getHEAD_TYPE_FORWARD();
    }

    @Override
    public int getBackwardHeadType() {
        return WayPoint.Companion.getHEAD_TYPE_BACKWARD();
    }
}
