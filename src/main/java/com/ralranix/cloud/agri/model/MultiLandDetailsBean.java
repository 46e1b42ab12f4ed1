/*
 * Versioned list of land entries. version starts at 4 and field starts as an empty ArrayList; each
 * Field entry pairs a LandBean with a guid string.
 */
package com.ralranix.cloud.agri.model;

import java.util.ArrayList;
import java.util.List;

public final class MultiLandDetailsBean {

    private int version = 4;
    /**
     * Starts non-null, so the list from getField can be added to at once. setField replaces the
     * list and may set it to null.
     */
    private List<MultiLandDetailsBean.Field> field = new ArrayList<>();

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final List<Field> getField() {
        return this.field;
    }

    public final void setField(List<Field> field) {
        this.field = field;
    }


    public static final class Field {

        private LandBean gis_data;
        private String guid = "";

        public final LandBean getGis_data() {
            return this.gis_data;
        }

        public final void setGis_data(LandBean gis_data) {
            this.gis_data = gis_data;
        }

        public final String getGuid() {
            return this.guid;
        }

        public final void setGuid(String guid) {
            this.guid = guid;
        }
    }
}
