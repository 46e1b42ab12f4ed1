package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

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
import com.ralranix.agri.mapping.ui.fragment.SurveyBoundFragment;
import com.ralranix.agri.mapping.ui.fragment.SurveyObstacleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import land.edit.LandManager;
import standin.StandIn;

/**
 * The survey editor's boards record points on the opened land with the map's crosshair (HD map
 * source) and take them off again.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyBoardTest {

    private static RecordPoint point(double lat, double lng) {
        RecordPoint p = new RecordPoint();
        p.setLatitude(lat);
        p.setLongitude(lng);
        return p;
    }

    /** Opens a stored standard land in the editor, with the crosshair as the point source. */
    static MappingActivity openEditor(String guid) throws Exception {
        LoginManager.INSTANCE.user.guid = "user-survey";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandDetail land = new LandDetail(guid);
        land.landType = LandEnum.STANDER.getType();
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
        MappingActivity activity = Robolectric.buildActivity(MappingActivity.class, intent).setup().get();
        GeometryHolder.geometryCache.put("mapping_source_type", LandSourceEnum.HMAP.getType());
        MapSession.instance.settings.tileType = 2;
        StandIn.idleUntil(() -> activity.getLandManager() != null);
        return activity;
    }

    @Test
    public void boundaryBoardRecordsACrosshairPoint() throws Exception {
        MappingActivity activity = openEditor("land-bound");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mapping_vg_mapping_board_content, new SurveyBoundFragment()).commitNow();
        LandManager manager = activity.getLandManager();

        activity.recordBtn.performClick();
        StandIn.idleUntil(() -> manager.getLand().segments.get(0).recordPoints.size() == 4);
        RecordPoint added = manager.getLand().segments.get(0).recordPoints.get(3);
        assertEquals(LandSourceEnum.HMAP.getType(), added.getSource());
        // the DSM service is not reachable here: the point stays, with its altitude marked invalid
        assertFalse(added.getAlt_valid());
    }

    @Test
    public void obstacleBoardStartsAnObstacleAndRecordsItsPoint() throws Exception {
        MappingActivity activity = openEditor("land-obstacle");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mapping_vg_mapping_board_content, new SurveyObstacleFragment()).commitNow();
        LandManager manager = activity.getLandManager();

        activity.newShapeBtn.performClick();
        StandIn.idleUntil(() -> manager.getLand().sectors.size() == 1);
        activity.recordBtn.performClick();
        StandIn.idleUntil(() -> manager.getLand().sectors.get(0).recordPoints.size() == 1);
        assertEquals(manager.getLand().sectors.get(0), manager.getSelectedObstacle());
    }
}
