package app.land.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import app.geo.GeometryHolder;
import app.land.model.CallState;
import app.login.LoginManager;
import app.util.GsonHolder;

import com.ralranix.agri.mapping.database.MappingDataBase;
import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.LandBean;
import com.ralranix.cloud.agri.model.OAuthTokenBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import telnera.TelneRa;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    private static MappingDataBase database() {
        return Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MappingDataBase.class)
                .allowMainThreadQueries().build();
    }

    /** A land uploaded from one device reaches another through the land sync, gis included; a delete follows it. */
    @Test
    public void landSyncMergesTheServersLandsIntoTheLocalStore() throws Exception {
        StandIn.start();
        StandIn.register("13900000061", "password61");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000061", "password61").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        GeometryHolder.geometryCache = TelneRa.open(RuntimeEnvironment.getApplication(), "MAPPING");
        MappingDataBase first = database(), second = database();
        try {
            LandBean bean = new LandBean();
            bean.setGuid("land-1");
            bean.setName("North field");
            bean.setType(1);
            LandBean.BoundBean bound = new LandBean.BoundBean();
            double[][] corners = {{23.0, 113.0}, {23.0, 113.002}, {23.002, 113.002}, {23.002, 113.0}};
            for (double[] c : corners) {
                LandBean.PointBean point = new LandBean.PointBean();
                point.setLat(c[0]);
                point.setLng(c[1]);
                bound.getPoints().add(point);
            }
            bean.getBounds().add(bound);
            LandV5Data local = new LandV5Data();
            local.setFieldGuid("land-1");
            local.setName("North field");
            local.setStatus(LandStatusEnum.INIT.getType());
            local.setGis(GsonHolder.gson.toJson(bean));
            DataRepository phone = new DataRepository(first);
            phone.save(local);
            String container = phone.uploadLand("land-1").getContainer_field_guid();

            DataRepository tablet = new DataRepository(second);
            CallState state = new CallState();
            List<Long> progress = new ArrayList<>();
            tablet.updateMyLands(state, p -> { progress.add(p); return kotlin.Unit.INSTANCE; });
            StandIn.idleUntil(() -> !progress.isEmpty());

            LandV5Data synced = tablet.getLandByFieldGuid("land-1");
            assertEquals("North field", synced.getName());
            assertEquals(container, synced.getContainerFieldGuid());
            assertEquals(LandStatusEnum.SYNC.getType(), synced.getStatus());
            assertEquals(23.001, synced.getCenterLat(), 1e-9);
            assertEquals(4, GsonHolder.gson.fromJson(synced.getGis(), LandBean.class).getBounds().get(0).getPoints().size());
            assertTrue(state.finish);
            assertEquals(0L, state.remaining);
            assertEquals(List.of(1L), progress);

            local = phone.getLandByFieldGuid("land-1");
            local.setContainerFieldGuid(container);
            local.setStatus(LandStatusEnum.SYNC.getType());
            phone.updateLand(local);
            phone.deleteLand("land-1");
            tablet.updateMyLands(new CallState(), null);
            assertNull(tablet.getLandByFieldGuid("land-1"));
        } finally {
            first.close();
            second.close();
            LoginManager.INSTANCE.user.guid = "";
            LoginManager.INSTANCE.user.accessToken = "";
        }
    }

    /** Deleting a land that the cloud holds removes it from the local store as well. */
    @Test
    public void deletingASyncedLandRemovesItLocally() throws Exception {
        StandIn.start();
        StandIn.register("13900000062", "password62");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000062", "password62").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        MappingDataBase db = database();
        try {
            LandV5Data local = new LandV5Data();
            local.setFieldGuid("land-2");
            local.setContainerFieldGuid("container-2");
            local.setName("South field");
            local.setStatus(LandStatusEnum.SYNC.getType());
            DataRepository phone = new DataRepository(db);
            phone.save(local);
            phone.deleteLand("land-2");
            assertNull(phone.getLandByFieldGuid("land-2"));
        } finally {
            db.close();
            LoginManager.INSTANCE.user.guid = "";
            LoginManager.INSTANCE.user.accessToken = "";
        }
    }
}
