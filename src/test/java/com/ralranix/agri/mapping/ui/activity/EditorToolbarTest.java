package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.geo.GeometryHolder;
import app.geo.LandConverter;
import app.land.model.LandDetail;
import app.land.model.SearchPoi;
import app.location.CoordinateConverter;
import app.login.LoginManager;
import app.map.core.MapSession;
import app.mapping.MappingRepository;
import app.mapping.aitask.LandRegionFragment;
import app.mapping.aitask.LandSplitFragment;
import app.mapping.bounds.LandSearchFragment;
import app.mapping.ui.listener.MappingSearchHandler;

import com.ralranix.agri.mapping.R;
import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.model.SearchResult;
import com.xaircraft.support.geo.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import land.edit.LandManager;
import standin.StandIn;

/** The survey editor's toolbar (ClickListener): splitting the land, the place search. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolbarTest {
    private ActivityController<MappingActivity> editor;

    @After
    public void closeEditor() throws Exception {
        if (editor != null) MappingActivityTest.close(editor);
    }

    private MappingActivity open(String guid) throws Exception {
        LoginManager.INSTANCE.user.guid = "user-toolbar";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandDetail land = new LandDetail(guid);
        land.landType = LandEnum.STANDER.getType();
        LandDetail.Segment bound = new LandDetail.Segment();
        double[][] corners = {{30.0, 120.0}, {30.001, 120.0}, {30.001, 120.001}};
        for (double[] c : corners) {
            RecordPoint p = new RecordPoint();
            p.setLatitude(c[0]);
            p.setLongitude(c[1]);
            bound.recordPoints.add(p);
        }
        land.segments.add(bound);
        LandsActivityTest.store(LandConverter.toLandV5Data(land));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class)
                .putExtra("land_edit_type", 1).putExtra("land_guid", guid)
                .putExtra("lat", 30.0005).putExtra("lng", 120.0005);
        editor = Robolectric.buildActivity(MappingActivity.class, intent).setup();
        MappingActivity activity = editor.get();
        GeometryHolder.geometryCache.put("mapping_source_type", LandSourceEnum.HMAP.getType());
        MapSession.instance.settings.tileType = 2;
        StandIn.idleUntil(() -> activity.getLandManager() != null);
        return activity;
    }

    @Test
    public void splitLineAcrossTheBoundaryCutsItIntoTwoRegions() throws Exception {
        MappingActivity activity = open("land-split");
        LandManager manager = activity.getLandManager();
        activity.landSplitBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LandSplitFragment split = (LandSplitFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LandSplitFragment.class.getSimpleName());

        // no line yet: done only tells so
        split.doneBtn.performClick();
        assertEquals(activity.getString(R.string.mapping_land_split_error_none_split_line), ShadowToast.getTextOfLatestToast());

        // a line through the map centre, from west of the boundary to east of it
        activity.getMap().getZoomController().moveTo(new LatLng(30.0005, 119.9995));
        split.pickSplitPointBtn.performClick();
        activity.getMap().getZoomController().moveTo(new LatLng(30.0005, 120.0015));
        split.pickSplitPointBtn.performClick();
        split.doneBtn.performClick();
        StandIn.idleUntil(() -> manager.getLand().segments.get(0).detail.splitRegions.size() == 2);
        assertEquals(1, manager.getLand().segments.get(0).detail.splitLines.size());

        // the regions list shows both
        split.regonSortBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LandRegionFragment regions = (LandRegionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LandRegionFragment.class.getSimpleName());
        androidx.recyclerview.widget.RecyclerView list = regions.getView().findViewById(R.id.mapping_rcv_land_region_menu_regions);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void searchPanelAsksForAKeywordAndMovesToAChosenPlace() throws Exception {
        MappingActivity activity = open("land-search");
        activity.findViewById(R.id.mapping_iv_mapping_rover_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LandSearchFragment search = (LandSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        assertEquals(MappingSearchHandler.class, search.resultListener.getClass());

        search.searchBtn.performClick();
        assertEquals(activity.getString(R.string.mapping_search_error_keyword_empty), ShadowToast.getTextOfLatestToast());

        // a place row ("lng,lat") chosen from the results moves the map there
        search.searchAdapter.items.add(new SearchResult(SearchResult.Type.POI, new SearchPoi("1", "park", "Park", "120.2,30.2")));
        search.searchAdapter.listener.onItemClick(search.getView(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        CoordinateConverter.LatLng2 to = CoordinateConverter.convert(new CoordinateConverter.LatLng2(30.2, 120.2));
        assertEquals(to.lat, activity.getMap().getCenter().getLatitude(), 1e-4);
        assertEquals(to.lng, activity.getMap().getCenter().getLongitude(), 1e-4);
    }
}
