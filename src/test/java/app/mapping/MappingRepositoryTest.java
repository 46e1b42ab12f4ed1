package app.mapping;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.land.model.LandDetail;
import app.land.model.LandDraft;
import app.land.model.SortConfig;
import app.login.LoginManager;
import app.mapping.bounds.SaveLandDataTask;

import com.ralranix.agri.mapping.database.MappingDataBase;
import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MappingRepositoryTest {

    private static String names(SortConfig order) throws InterruptedException {
        LiveData<PagedList<LandDraft>> lands = new LandViewModel().queryLands(order);
        lands.observeForever(list -> { });
        StandIn.idleUntil(() -> lands.getValue() != null && lands.getValue().size() == 2);
        return lands.getValue().get(0).remark + "," + lands.getValue().get(1).remark;
    }

    /** A new land is saved in the logged-in user's database and listed, newest or last modified first. */
    @Test
    public void savedLandsAreListedFromTheUsersDatabase() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-42";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        assertEquals("user-42", MappingDataBase.databaseName);

        LandDetail north = new LandDetail("land-north");
        north.setDescription("North field");
        MappingRepository.serverRegistry.cache.diskIO.execute(new SaveLandDataTask(north));
        LandV5Data old = new LandV5Data();
        old.setFieldGuid("land-old");
        old.setName("Old field");
        old.setCreateAt(1L);
        old.setUpdateAt(System.currentTimeMillis());
        MappingRepository.serverRegistry.cache.diskIO.execute(() -> MappingRepository.serverRegistry.repository.save(old));

        assertEquals("North field,Old field", names(new SortConfig()));
        SortConfig byModify = new SortConfig();
        byModify.orderBy("modify_at");
        assertEquals("Old field,North field", names(byModify));
    }
}
