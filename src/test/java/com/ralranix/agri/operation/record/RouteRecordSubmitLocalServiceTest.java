package com.ralranix.agri.operation.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.login.LoginManager;
import app.record.api.ApiClientFactory;
import app.route.dao.RouteRecordDao;
import app.scan.RouteRecordConnection;

import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecord;
import com.ralranix.agri.operation.uav.p.component.record.RouteRecordSubmitLocalService;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.google.gson.JsonObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

// The UAV's record upload service, once bound, takes a flight record that waits in the account's record
// database to the cloud, marks it submitted, and the statistics service then hands out its log.
@RunWith(RobolectricTestRunner.class)
public class RouteRecordSubmitLocalServiceTest {

    @Test
    public void boundServiceUploadsTheWaitingRecord() throws Exception {
        StandIn.start();
        StandIn.register("13900000152", "password152");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000152", "password152").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        RouteRecordDatabase.open(RuntimeEnvironment.getApplication(), login.getGuid());
        RouteRecordDao dao = (RouteRecordDao) RouteRecordDatabase.instance.routeRecordLogDao();
        RouteRecord waiting = new RouteRecord();
        waiting.routeGuid = "flight-1";
        waiting.userGuid = login.getGuid();
        waiting.createAt = System.currentTimeMillis() / 1000;
        waiting.object = RecordHomeActivityTest.record("flight-1", login.getGuid(), waiting.createAt, 800);
        ExecutorService db = Executors.newSingleThreadExecutor(); // Room refuses the main thread
        db.submit(() -> dao.insert(waiting)).get();

        RouteRecordSubmitLocalService service = Robolectric.buildService(RouteRecordSubmitLocalService.class).create().get();
        RouteRecordConnection.INSTANCE.getConnection().onServiceConnected(null, service.onBind(new Intent()));
        try {
            boolean submitted = false;
            for (int i = 0; i < 100 && !submitted; i++) {
                Thread.sleep(100);
                submitted = db.submit(() -> dao.findByRouteGuid("flight-1").submitRecord).get();
            }
            assertTrue(submitted);
        } finally {
            RouteRecordConnection.INSTANCE.getConnection().onServiceDisconnected(null);
        }
        JsonObject log = ApiClientFactory.createApi().getFlightLog(login.getAccess_token(), "flight-1").execute().body().getData();
        assertEquals(800, log.getAsJsonObject("summary").get("area_size").getAsInt());
    }
}
