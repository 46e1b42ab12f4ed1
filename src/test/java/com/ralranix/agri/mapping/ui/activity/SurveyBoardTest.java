package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.dialog.ConfirmDialogFragment;
import app.geo.GeometryHolder;
import app.geo.LandConverter;
import app.land.model.LandDetail;
import app.login.LoginManager;
import app.map.core.MapSession;
import app.mapping.MappingRepository;

import com.ralranix.agri.mapping.R;
import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.ui.fragment.LandCustomFragment;
import com.ralranix.agri.mapping.ui.fragment.LandSpotFragment;
import com.ralranix.agri.mapping.ui.fragment.LandStandardFragment;
import com.ralranix.agri.mapping.ui.fragment.SurveyBoundFragment;
import com.ralranix.agri.mapping.ui.fragment.SurveyObstacleFragment;
import com.ralranix.agri.mapping.ui.fragment.SurveySegmentFragment;
import com.ralranix.agri.mapping.ui.fragment.SurveySpotFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import land.edit.LandManager;
import standin.StandIn;

/**
 * The survey editor puts the board of the opened land's type on, and its boards record points
 * with the map's crosshair (HD map source) and take them off again.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyBoardTest {
    private static final List<ActivityController<MappingActivity>> editors = new ArrayList<>();

    @After
    public void closeEditors() throws Exception {
        for (ActivityController<MappingActivity> editor : editors) MappingActivityTest.close(editor);
        editors.clear();
    }

    private static RecordPoint point(double lat, double lng) {
        RecordPoint p = new RecordPoint();
        p.setLatitude(lat);
        p.setLongitude(lng);
        return p;
    }

    /** Opens a stored land of the given type in the editor, with the crosshair as the point source. */
    static MappingActivity openEditor(String guid, LandEnum type) throws Exception {
        LoginManager.INSTANCE.user.guid = "user-survey";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandDetail land = new LandDetail(guid);
        land.landType = type.getType();
        LandDetail.Segment bound = new LandDetail.Segment();
        bound.recordPoints.add(point(30.0, 120.0));
        bound.recordPoints.add(point(30.001, 120.0));
        bound.recordPoints.add(point(30.001, 120.001));
        land.segments.add(bound);
        LandsActivityTest.store(LandConverter.toLandV5Data(land));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class)
                .putExtra("land_edit_type", 1)
                .putExtra("land_guid", guid)
                .putExtra("lat", 30.0)
                .putExtra("lng", 120.0);
        ActivityController<MappingActivity> editor = Robolectric.buildActivity(MappingActivity.class, intent).setup();
        editors.add(editor);
        MappingActivity activity = editor.get();
        GeometryHolder.geometryCache.put("mapping_source_type", LandSourceEnum.HMAP.getType());
        MapSession.instance.settings.tileType = 2;
        StandIn.idleUntil(() -> activity.getLandManager() != null);
        return activity;
    }

    private static Fragment in(MappingActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    @Test
    public void standardBoardRecordsACrosshairBoundaryPointAndTakesItOff() throws Exception {
        MappingActivity activity = openEditor("land-bound", LandEnum.STANDER);
        StandIn.idleUntil(() -> in(activity, R.id.mapping_vg_stander_land_content) instanceof SurveyBoundFragment);
        assertEquals(LandStandardFragment.class, in(activity, R.id.mapping_vg_mapping_board_content).getClass());
        LandManager manager = activity.getLandManager();

        activity.recordBtn.performClick();
        StandIn.idleUntil(() -> manager.getLand().segments.get(0).recordPoints.size() == 4);
        RecordPoint added = manager.getLand().segments.get(0).recordPoints.get(3);
        assertEquals(LandSourceEnum.HMAP.getType(), added.getSource());
        // the DSM service is not reachable here: the point stays, with its altitude marked invalid
        assertFalse(added.getAlt_valid());

        activity.undoBtn.performClick();
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null);
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ConfirmDialogFragment");
        confirm.listener.onButtonClick(confirm, 1);
        assertEquals(3, manager.getLand().segments.get(0).recordPoints.size());
    }

    @Test
    public void obstacleZoneStartsAnObstacleAndRecordsItsPoint() throws Exception {
        MappingActivity activity = openEditor("land-obstacle", LandEnum.STANDER);
        StandIn.idleUntil(() -> in(activity, R.id.mapping_vg_stander_land_content) instanceof SurveyBoundFragment);
        activity.findViewById(R.id.rb_round_route_work_zone_barrie).performClick();
        StandIn.idleUntil(() -> in(activity, R.id.mapping_vg_stander_land_content) instanceof SurveyObstacleFragment);
        LandManager manager = activity.getLandManager();

        activity.newShapeBtn.performClick();
        StandIn.idleUntil(() -> manager.getLand().sectors.size() == 1);
        activity.recordBtn.performClick();
        StandIn.idleUntil(() -> manager.getLand().sectors.get(0).recordPoints.size() == 1);
        assertEquals(manager.getLand().sectors.get(0), manager.getSelectedObstacle());
    }

    @Test
    public void spotAndCustomLandsGetTheirBoards() throws Exception {
        MappingActivity spot = openEditor("land-spot", LandEnum.SPOT);
        StandIn.idleUntil(() -> in(spot, R.id.mapping_vg_spot_land_content) instanceof SurveySpotFragment);
        assertEquals(LandSpotFragment.class, in(spot, R.id.mapping_vg_mapping_board_content).getClass());

        MappingActivity custom = openEditor("land-custom", LandEnum.CUSTOM);
        StandIn.idleUntil(() -> in(custom, R.id.mapping_vg_custom_land_content) instanceof SurveySegmentFragment);
        assertEquals(LandCustomFragment.class, in(custom, R.id.mapping_vg_mapping_board_content).getClass());
    }
}
