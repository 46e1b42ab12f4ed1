/*
 * Loads the LandDetail held by the LandManager and merges it with the stored record for its
 * fieldGuid through LandConverter.fillLandV5Data. If that record is in SYNC status, both the
 * record and the in-memory detail are switched to EDIT. The record is then written back with
 * updateLand whatever its status was.
 */
package app.mapping.ui.listener;

import app.geo.LandConverter;
import land.edit.LandManager;
import app.land.model.LandDetail;
import app.mapping.MappingRepository;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;

/**
 * Description:
 * 将已同步的地块标记为编辑状态，并更新到数据库
 */
public final class LandStatusEditTask implements Runnable{
    public final LandManager landEditor;
    public final MappingRepository registry;



    @Override
    public final void run() {
        LandDetail land = landEditor.getLand();
        LandV5Data property = LandConverter.fillLandV5Data(land, registry.repository.getLandByFieldGuid(land.fieldGuid));
        // Only SYNC is changed. A land already in EDIT, or in any other status, keeps that status
        // but is still saved with the merged fields.
        if (property.getStatus() == LandStatusEnum.SYNC.getType()) {
            LandStatusEnum editStatus = LandStatusEnum.EDIT;
            property.setStatus(editStatus.getType());
            // statusCode is updated too, so the in-memory land and the saved record agree on the
            // new status.
            land.statusCode = editStatus.getType();
        }

        MappingRepository mappingRepository = registry;
        mappingRepository.repository.updateLand(property);

    }

    public LandStatusEditTask(LandManager landEditor, MappingRepository registry) {
        this.landEditor = landEditor;
        this.registry = registry;
    }
}
