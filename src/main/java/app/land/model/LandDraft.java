package app.land.model;

import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the land lists, as LandConverter.toLandData builds it from a stored land: the list
 * reads the fields, the converter writes them through the setters under the stored columns' names.
 */
public final class LandDraft {
    /** The container field id; positive once the land is uploaded. */
    public long id;
    /** The container field guid, by which lands are shared and assigned. */
    public String name;
    /** The field guid, by which the repository finds the land. */
    public String code;
    /** The land's own name. */
    public String remark;
    public long createTime;
    /** The summed length of a custom land's records. */
    public double area;
    public int landType;
    public int statusType;
    public int sourceType;
    public LandBean bean;
    /** Records of a spot land. */
    public int mode;
    /** Records of a custom land. */
    public int count;
    /** The boundary's area. */
    public double elevation;
    /** The first boundary's outline, as the land search reads it from the gis. */
    public final List<LatLng> points = new ArrayList<>();

    public void setParentFieldId(long containerFieldId) {
        this.id = containerFieldId;
    }

    public void setParentPatternId(String containerFieldGuid) {
        this.name = containerFieldGuid;
    }

    public void setFieldId(String fieldGuid) {
        this.code = fieldGuid;
    }

    public void setName(String name) {
        this.remark = name;
    }

    public void setCreatePatternAt(long createAt) {
        this.createTime = createAt;
    }

    public void setBoundAreaSize(double boundAreaSize) {
        this.elevation = boundAreaSize;
    }

    public void setType(int type) {
        this.landType = type;
    }

    public void setStatus(int status) {
        this.statusType = status;
    }

    public void setSource(int source) {
        this.sourceType = source;
    }

    public void setBean(LandBean bean) {
        this.bean = bean;
    }

    public void setSpotCount(int spotCount) {
        this.mode = spotCount;
    }

    public void setCustomCount(int customCount) {
        this.count = customCount;
    }

    public void setTotalLength(double totalLength) {
        this.area = totalLength;
    }

    /**
     * Reads this land's gis from the land store (by its field guid, code) into bean, off the main
     * thread; bean stays as it was while the stored land has no gis.
     */
    public LandBean loadBean() {
        com.ralranix.agri.mapping.database.entity.LandV5Data data =
                app.mapping.MappingRepository.serverRegistry.repository.getLandByFieldGuid(code);
        if (data != null && data.getGis() != null) {
            bean = app.util.GsonHolder.gson.fromJson(data.getGis(), LandBean.class);
        }
        return bean;
    }
}
