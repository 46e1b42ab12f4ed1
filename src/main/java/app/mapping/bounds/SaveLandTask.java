/*
 * Stores a LandBean as a new land record. run() first rewrites the bean in place with a fresh
 * random GUID, id 0, the guid of LoginManager.INSTANCE.user, and current creation and modification
 * times. It then copies the key fields into a LandV5Data, serializes the whole updated bean to
 * JSON with the shared Gson as the gis field, marks it INIT and saves it.
 */
package app.mapping.bounds;

import com.google.gson.Gson;
import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.cloud.agri.model.LandBean;

import java.util.UUID;

import app.login.LoginManager;
import app.mapping.MappingRepository;
import app.util.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SaveLandTask implements Runnable {
    public final LandBean land;

    public SaveLandTask(LandBean land) {
        this.land = land;
    }

    @Override
    public final void run() {
        LandBean landBean = this.land;
        // Each run overwrites the caller's bean with a new GUID, so the bean's earlier GUID is
        // lost afterwards.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        landBean.setGuid(uuid);
        this.land.setId(0L);
        LandBean landBean2 = this.land;
        LoginManager manager = LoginManager.EMPTY;
        landBean2.setUser_uid(LoginManager.INSTANCE.user.guid);
        this.land.setCreate_at(System.currentTimeMillis());
        this.land.getExtends().setModify_at(System.currentTimeMillis());
        MappingRepository companion = MappingRepository.serverRegistry;
        LandBean landBean3 = this.land;
        Intrinsics.checkNotNullParameter(landBean3, "landBean");
        GsonHolder holder = GsonHolder.instance;
        Gson land1 = GsonHolder.gson;
        LandV5Data landV5Data = new LandV5Data();
        landV5Data.setId(0L);
        // Reads the id reset above, so containerFieldId is stored as 0.
        landV5Data.setContainerFieldId(landBean3.getId());
        landV5Data.setFieldGuid(landBean3.getGuid());
        landV5Data.setName(landBean3.getName());
        landV5Data.setType(landBean3.getType());
        landV5Data.setSource(landBean3.getSource());
        landV5Data.setBoundAreaSize(landBean3.getBounds_area_size());
        landV5Data.setStatus(LandStatusEnum.INIT.getType());
        landV5Data.setGis(land1.toJson(landBean3));
        landV5Data.setStatus(LandStatusEnum.INIT.getType());
        companion.repository.save(landV5Data);
    }
}
