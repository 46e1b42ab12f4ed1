package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.login.LoginManager;
import app.mapping.R;
import app.mapping.MappingRepository;
import app.mapping.ui.listener.LandPickerSearchListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.common.config.NavConst;
import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CloudStandIn;
import standin.StandIn;

/**
 * The land picker (route /mapping/choose/lands) lists the stored lands; the picked lands' container
 * guids go back to the caller under "choose_land" (the contract's land page shares them to the contract).
 */
@RunWith(RobolectricTestRunner.class)
public class LandPickerActivityTest {

    @Test
    public void picksAStoredLandAndReturnsItsGuid() throws Exception {
        int port = new CloudStandIn().start(0);
        System.setProperty(Cloud.URL_SETTING, "http://127.0.0.1:" + port + "/");
        Application app = ApplicationProvider.getApplicationContext();
        LoginManager.INSTANCE.user.guid = "user-picker";
        MappingRepository.Companion.init(app);
        LandV5Data land = new LandV5Data();
        land.setFieldGuid("land-west");
        land.setName("West field");
        land.setContainerFieldGuid("container-west");
        land.setType(1);
        land.setCenterLat(30.0);
        land.setCenterLng(120.0);
        land.setGis("{\"bounds\":[{\"points\":[{\"lat\":30.0,\"lng\":120.0},{\"lat\":30.001,\"lng\":120.0},{\"lat\":30.0,\"lng\":120.001}]}]}");
        land.setCreateAt(1L);
        land.setUpdateAt(System.currentTimeMillis());
        LandsActivityTest.store(land);

        ARouter.getInstance().build(NavConst.MAPPING_LAND_CHOOSER).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LandPickerActivity.class.getName(), intent.getComponent().getClassName());
        LandPickerActivity activity = Robolectric.buildActivity(LandPickerActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> activity.landsAdapter.getItemCount() == 1);

        activity.landsAdapter.listener.onItemClick(activity.nextBtn, 0);
        activity.nextBtn.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("[\"container-west\"]", shadowOf(activity).getResultIntent().getStringExtra("choose_land"));

        // the search bar's keyword finds the land by a part of its name
        new LandPickerSearchListener(activity).onSubmit("West");
        StandIn.idleUntil(() -> activity.searchLandsAdapter.getItemCount() == 1);
        assertEquals(1, activity.searchLandsAdapter.getItemCount());
    }

    @Test
    public void picksALandFoundBySearchAndReturnsItsGuid() throws Exception {
        int port = new CloudStandIn().start(0);
        System.setProperty(Cloud.URL_SETTING, "http://127.0.0.1:" + port + "/");
        Application app = ApplicationProvider.getApplicationContext();
        LoginManager.INSTANCE.user.guid = "user-picker-search";
        MappingRepository.Companion.init(app);
        LandV5Data land = new LandV5Data();
        land.setFieldGuid("land-north");
        land.setName("North field");
        land.setContainerFieldGuid("container-north");
        land.setType(1);
        land.setCenterLat(30.0);
        land.setCenterLng(120.0);
        land.setGis("{\"bounds\":[{\"points\":[{\"lat\":30.0,\"lng\":120.0},{\"lat\":30.001,\"lng\":120.0},{\"lat\":30.0,\"lng\":120.001}]}]}");
        land.setCreateAt(1L);
        land.setUpdateAt(System.currentTimeMillis());
        LandsActivityTest.store(land);

        ARouter.getInstance().build(NavConst.MAPPING_LAND_CHOOSER).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        LandPickerActivity activity = Robolectric.buildActivity(LandPickerActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> activity.landsAdapter.getItemCount() == 1);

        // the search button opens the search bar; a land picked among the results goes back
        View search = activity.findViewById(R.id.btn_search);
        assertTrue(search.isShown() && search.isEnabled());
        search.performClick();
        new LandPickerSearchListener(activity).onSubmit("North");
        StandIn.idleUntil(() -> activity.searchLandsAdapter.getItemCount() == 1);
        activity.searchLandsAdapter.listener.onItemClick(activity.nextBtn, 0);
        assertTrue(activity.nextBtn.isShown() && activity.nextBtn.isEnabled());
        activity.nextBtn.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("[\"container-north\"]", shadowOf(activity).getResultIntent().getStringExtra("choose_land"));
    }
}
