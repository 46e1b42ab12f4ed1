package com.ralranix.agri.operation.uav.p.component.route.option.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.ResUtils;
import app.task.LambdaSingleTask;
import app.uav.model.Uav;
import app.uav.resource.StringResources;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

// Route recovery asks the aircraft for its last break point: one with neither a spray nor a spread module has none.
@RunWith(RobolectricTestRunner.class)
public class RouteRecoveryCheckerTest {

    @Test
    public void aircraftWithoutSprayOrSpreadModuleHasNoRecoveryPoint() throws Exception {
        RouteProject project = new RouteProject();
        project.setUav(new Uav());
        RouteRecoveryChecker checker = new RouteRecoveryChecker();
        checker.checkRecovery(project);
        checker.getTask().cancel();
        try {
            ((LambdaSingleTask<?>) checker.getTask()).execute();
            fail();
        } catch (RuntimeException e) {
            assertEquals(ResUtils.getString(StringResources.p_uav_route_create_recovery_error_01), e.getMessage());
        }
    }
}
