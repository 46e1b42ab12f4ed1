package com.ralranix.agri.operation.uav.p.component.uav.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.geo.coordinates.ResourceUtils;
import app.map.overlay2.OverlayFactory;
import app.map.overlay3.UavRouteLayer;
import app.uav.route.detail.FlightControlPanelTest;

import com.ralranix.agri.operation.uav.p.base.model.route.HomePointTarget;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import map.factory.MapFactoryHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The go-home sheet's home point choice: the points show on the map and a tap hands the chosen one on. */
@RunWith(RobolectricTestRunner.class)
public class HomePointBottomSheetDialogTest {

    @Test
    public void theChosenHomePointIsHandedOn() {
        // as the UAV module handler sets them
        MapFactoryHolder.factory = new OverlayFactory();
        ResourceUtils.resources = RuntimeEnvironment.getApplication().getResources();
        ResourceUtils.contextRef = new WeakReference<>(RuntimeEnvironment.getApplication());
        FlightControlPanelTest.Host host = Robolectric.buildActivity(FlightControlPanelTest.Host.class).setup().get();
        List<HomePointTarget> targets = Arrays.asList(new HomePointTarget(22.5, 113.25, 0), new HomePointTarget(22.6, 113.3, 0));
        HomePointBottomSheetDialog sheet = new HomePointBottomSheetDialog();
        sheet.setTargets(targets);
        sheet.setSelectedIndex(5); // out of range: the first is chosen
        HomePointTarget[] chosen = new HomePointTarget[1];
        sheet.setListener((index, target) -> chosen[0] = target);
        sheet.show(host.getSupportFragmentManager(), "HOME");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(0, sheet.getSelectedIndex());
        assertTrue(sheet.getPresenter() instanceof UavRouteLayer);
        assertSame(sheet.getPresenter(), sheet.getMap().getOverlayManager().getOverlay("GOHOME_OVERLAY"));
        sheet.getAdapter().getOnItemClickListener().onItemClick(sheet.getAdapter(), null, 1);
        assertSame(targets.get(1), chosen[0]);
    }
}
