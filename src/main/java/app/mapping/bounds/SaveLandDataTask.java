/*
 * Converts a LandDetail into a LandV5Data record with LandConverter, marks it with the INIT status
 * type and saves it through the MappingRepository registry's repository. Because it is a Runnable,
 * the work runs on whatever thread executes it.
 */
package app.mapping.bounds;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;

import app.land.model.LandDetail;
import app.geo.LandConverter;
import app.mapping.MappingRepository;

public final class SaveLandDataTask implements Runnable {
    public final LandDetail land;

    public SaveLandDataTask(LandDetail land) {
        this.land = land;
    }

    @Override
    public final void run() {
        LandV5Data landV5Data = LandConverter.toLandV5Data(this.land);
        landV5Data.setStatus(LandStatusEnum.INIT.getType());
        MappingRepository.serverRegistry.repository.save(landV5Data);
    }
}
