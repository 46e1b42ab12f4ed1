/*
 * Exposes five values through getters only: a field guid and id, a container field guid and id,
 * and a container type. There are no setters or constructor arguments, so anything other than the
 * empty-string and zero defaults must be written reflectively.
 */
package com.ralranix.cloud.agri.model;

public final class SaveLandBean {
    private String field_guid = "";
    private int field_id;
    private String container_field_guid = "";
    private int container_field_id;
    private String container_type = "";

    public final String getField_guid() {
        return this.field_guid;
    }

    public final int getField_id() {
        return this.field_id;
    }

    public final String getContainer_field_guid() {
        return this.container_field_guid;
    }

    public final int getContainer_field_id() {
        return this.container_field_id;
    }

    public final String getContainer_type() {
        return this.container_type;
    }


}
