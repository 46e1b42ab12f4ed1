package com.ralranix.agri.operation.ugv.r.mission.route;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import agri.ugv.route.task.DefaultMissionContext;
import agri.ugv.route.task.TaskOption;

import app.device.module.ModuleInfo;
import app.drag.LandConverter;
import app.field.FieldData;
import app.field2.FieldItem;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;

import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The task design host, opened as the UGV operation opens it once a land is picked: it fills its
 * content with the designer that the vehicle's modules and the land's type call for (a spreader,
 * module 25, on a standard land: the standard-land spread designer; no work module on a custom
 * land: the transport designer).
 */
@RunWith(RobolectricTestRunner.class)
public class DesignTaskFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
    }

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void aSpreaderOnAStandardLandOpensTheSpreadDesigner() throws Exception {
        assertTrue(open(25, "{\"name\":\"south\",\"type\":1}") instanceof DesignerStandardFieldSpreadTaskFragment);
    }

    @Test
    public void noWorkModuleOnACustomLandOpensTheTransportDesigner() throws Exception {
        assertTrue(open(17, "{\"name\":\"yard\",\"type\":3}") instanceof DesignerTransportTaskFragment);
    }

    private Fragment open(int moduleType, String gis) throws Exception {
        ContractLandData row = new ContractLandData();
        row.setGis(gis);
        FieldData land = LandConverter.toFieldModel(row);
        RugvDevice rugv = new RugvDevice();
        ModuleInfo module = new ModuleInfo();
        module.type = moduleType;
        rugv.deviceStatus.setPoints(Collections.singletonList(module));
        DefaultMissionContext context = new DefaultMissionContext(sessions.getCurrentTask(), rugv, new TaskOption(),
                new FieldItem(), Collections.singletonList(land), null, null, 96);

        AppEmulatorFragmentTest.Host host = Robolectric.buildActivity(AppEmulatorFragmentTest.Host.class).setup().get();
        DesignTaskFragment design = new DesignTaskFragment();
        design.taskContext = context;
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content + 1, design).addToBackStack("xa").commit();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = design.getParentFragmentManager().findFragmentById(ViewIds.vg_task_design_content);
            if (shown != null) return shown;
            Thread.sleep(20);
        }
        return null;
    }
}
