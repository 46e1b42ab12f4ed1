package app.land.model;

import app.geo.LandConverter;
import app.mapping.MappingRepository;

import com.ralranix.agri.mapping.database.entity.LandV5Data;

import java.util.ArrayList;
import java.util.List;

/**
 * A point on the lands map that stands for a stored land: its centre and, as label, the land's
 * field guid. loadLands reads that land from the land store into lands (off the main thread).
 */
public final class MapLocation {
    public String label;
    public double lat;
    public double lng;
    public final List<LandDraft> lands = new ArrayList<>();

    public void loadLands() {
        LandV5Data land = MappingRepository.serverRegistry.repository.getLandByFieldGuid(label);
        lands.clear();
        if (land != null) {
            lands.add(LandConverter.toLandData(land));
        }
    }
}
