/*
 * Mutable description of one device: serial number, fc_id, name, model, model type and a lock_at
 * number, each with a getter and setter.
 */
package com.ralranix.cloud.agri.model;

public final class MyDevicesBean {

    /**
     * All five strings default to empty rather than null, and lock_at defaults to 0. The getters
     * therefore return non-null text unless a setter has been passed null.
     */
    private String sn = "";
    private String fc_id = "";
    private String name = "";
    private String model = "";
    private long lock_at;
    private String model_type = "";

    public final String getSn() {
        return this.sn;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final String getFc_id() {
        return this.fc_id;
    }

    public final void setFc_id(String fc_id) {
        this.fc_id = fc_id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final long getLock_at() {
        return this.lock_at;
    }

    public final void setLock_at(long lock_at) {
        this.lock_at = lock_at;
    }

    public final String getModel_type() {
        return this.model_type;
    }

    public final void setModel_type(String model_type) {
        this.model_type = model_type;
    }


}
