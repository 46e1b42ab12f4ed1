package com.ralranix.agri.mapping.ui.dialog;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import app.land.model.LandDetail;
import app.login.LoginManager;
import app.mapping.MappingRepository;
import app.resource.ResourceIds;

import com.ralranix.agri.mapping.model.RecordPoint;

import java.util.ArrayList;

import land.edit.LandManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** The recognised obstacles' dialog saves the picked obstacles into the land being edited. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionObstacleDetailsDialogTest {

    private static LandDetail.Sector obstacle(double lat) {
        LandDetail.Sector sector = new LandDetail.Sector();
        for (double d : new double[]{0, 0.0001, 0.0002}) {
            RecordPoint p = new RecordPoint();
            p.setLatitude(lat + d);
            p.setLongitude(120.0 + d * d * 1e4);
            sector.recordPoints.add(p);
        }
        return sector;
    }

    @Test
    public void savesTheSelectedObstaclesIntoTheLand() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-obstacles";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandManager landManager = new LandManager(new LandDetail("land-obstacles"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecognitionObstacleDetailsDialog dialog = new RecognitionObstacleDetailsDialog();
        dialog.setObstacles(new ArrayList<>(java.util.List.of(obstacle(30.0), obstacle(30.01))));
        dialog.setLandManager(landManager);
        dialog.show(activity.getSupportFragmentManager(), "DIALOG");
        StandIn.idleUntil(() -> dialog.getView() != null);

        // nothing picked: nothing is saved
        dialog.requireView().findViewById(ResourceIds.btn_recognition_obstacle_save).performClick();
        assertEquals(0, landManager.getLand().sectors.size());
        dialog.requireView().findViewById(ResourceIds.btn_recognition_obstacle_select_all).performClick();
        dialog.requireView().findViewById(ResourceIds.btn_recognition_obstacle_save).performClick();
        StandIn.idleUntil(() -> landManager.getLand().sectors.size() == 2);
        assertEquals(3, landManager.getLand().sectors.get(1).recordPoints.size());
        assertEquals(30.01, landManager.getLand().sectors.get(1).recordPoints.get(0).getLatitude(), 1e-9);
        assertEquals("user-obstacles", landManager.getLand().sectors.get(0).recordPoints.get(0).getCreateBy());
        StandIn.idleUntil(() -> !dialog.isAdded());
    }
}
