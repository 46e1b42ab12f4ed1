package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dialog.ConfirmDialogFragment;
import app.geo.GeometryHolder;
import app.geo.LandConverter;
import app.land.model.LandDetail;
import app.login.LoginManager;
import app.config3.ConfigStore;
import app.map.core.MapSession;
import app.mapping.MappingRepository;
import app.mapping.bounds.NewLandDialog;
import app.navigation.registry.NavigationRegistry;
import app.resource.ResourceIds;
import app.resource.StringResources;

import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.common.config.NavConst;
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
import com.ralranix.agri.mapping.ui.dialog.ObstacleDetailsDialogFragment;
import com.ralranix.agri.mapping.ui.fragment.SurveySpotFragment;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        StandIn.start(); // the editor's services take their base URLs from it at first use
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

    /**
     * After a login, the side panel's lands entry and a new mapped land of three crosshair corners: the obstacle board's
     * AI recognition (its notice agreed) sends the boundary to the cloud, and the board then shows the obstacle found.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void obstacleBoardShowsTheAiRecognisedObstacle() throws Exception {
        ActivityController<OperationHomeActivity> home = OperationModulesTest.loginAndOpenHome();
        ActivityController<LandsActivity> lands = null;
        RoverDetailsTest.releaseEventBusMainPoster(); // the boards' status events come through it
        try {
            // the home's settings: the AI obstacle switch (offered in China) turns the boards' AI recognition on
            home.get().findViewById(NavigationRegistry.secondaryItems.get(home.get().getString(com.ralranix.app.agri.R.string.operation_setting_title)).itemId).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            DialogFragment settings = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag(NavConst.OPERATION_SETTING);
            View aiObstacle = settings.requireView().findViewById(com.ralranix.app.agri.R.id.item_setting_ai_obstacle);
            assertEquals(View.VISIBLE, aiObstacle.getVisibility());
            aiObstacle.findViewById(com.ralranix.app.agri.R.id.cb_switch).performClick();
            settings.dismiss();
            RadioGroup entries = home.get().findViewById(com.ralranix.app.agri.R.id.navigation_rg_module);
            entries.findViewById(NavigationRegistry.primaryItems.get("地块").itemId).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent[] next = {null};
            StandIn.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && next[0].getComponent().getClassName().equals(LandsActivity.class.getName()));
            OperationHomeActivityTest.close(home); // the home finishes as the lands open
            lands = Robolectric.buildActivity(LandsActivity.class, next[0]).setup();
            LandsActivity landsScreen = lands.get();
            landsScreen.findViewById(R.id.btn_new_land).performClick();
            View mapping = NewLandMenuTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), landsScreen.getString(R.string.mapping_lands_mapping));
            while (!mapping.hasOnClickListeners()) mapping = (View) mapping.getParent();
            mapping.performClick();
            StandIn.idleUntil(() -> landsScreen.getSupportFragmentManager().findFragmentByTag("DIALOG") instanceof NewLandDialog
                    && landsScreen.getSupportFragmentManager().findFragmentByTag("DIALOG").getView() != null);
            NewLandDialog newLand = (NewLandDialog) landsScreen.getSupportFragmentManager().findFragmentByTag("DIALOG");
            newLand.landNameEt.setText("AI field");
            newLand.landSourceRg.check(R.id.mapping_rb_new_land_source_hmap);
            newLand.confirmBtn.performClick();
            StandIn.idleUntil(() -> (next[0] = shadowOf(landsScreen).getNextStartedActivity()) != null);
            lands.pause();
            ActivityController<MappingActivity> editor = Robolectric.buildActivity(MappingActivity.class, next[0]).setup();
            editors.add(editor);
            MappingActivity activity = editor.get();
            MapSession.instance.settings.tileType = 2;
            StandIn.idleUntil(() -> in(activity, R.id.mapping_vg_stander_land_content) instanceof SurveyBoundFragment);
            LandManager manager = activity.getLandManager();
            for (int n = 0; n < 3; n++) {
                activity.getMap().getZoomController().setCenter2(30.0 + (n > 0 ? 0.001 : 0), 120.0 + (n > 1 ? 0.001 : 0));
                activity.recordBtn.performClick();
                int corners = n + 1;
                StandIn.idleUntil(() -> manager.getCurrentBoundary() != null && manager.getCurrentBoundary().recordPoints.size() == corners);
            }

            activity.findViewById(R.id.rb_round_route_work_zone_barrie).performClick();
            StandIn.idleUntil(() -> in(activity, R.id.mapping_vg_stander_land_content) instanceof SurveyObstacleFragment);
            SurveyObstacleFragment board = (SurveyObstacleFragment) in(activity, R.id.mapping_vg_stander_land_content);
            board.requireView().findViewById(R.id.mapping_btn_mapping_obstacle_points).performClick();
            StandIn.idleUntil(() -> shown(board, ObstacleDetailsDialogFragment.class) != null);
            View ai = shown(board, ObstacleDetailsDialogFragment.class).requireView();
            assertEquals(View.VISIBLE, ai.findViewById(ResourceIds.fl_ai_obstacle_task_content).getVisibility());
            ai.findViewById(ResourceIds.fl_ai_obstacle_recognition).performClick();
            StandIn.idleUntil(() -> shown(board, YesNoDialog.class) != null);
            YesNoDialog notice = shown(board, YesNoDialog.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the notice's yes counts down 10 s
            notice.requireView().findViewById(app.resources5.ViewIds.btn_yes).performClick();
            String found = activity.getString(StringResources.mapping_ai_obstacle_recognition_num, "1");
            BooleanSupplier shownFound = () -> board.getParentFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof YesNoDialog && f.getView() != null && found.equals(((YesNoDialog) f).message));
            StandIn.idleUntil(shownFound);
            assertTrue(shownFound.getAsBoolean());
        } finally {
            if (lands != null) lands.stop().destroy();
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    /** The dialog of the type that the board's manager shows, once it has a view. */
    private static <T extends Fragment> T shown(Fragment board, Class<T> type) {
        for (Fragment f : board.getParentFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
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
