/*
 * Carries a location result as a message: JsMessage supplies the id and status code, and this
 * subclass adds a fixed tag and a replaceable Data payload with coordinates and optional address
 * parts. The Data constructor sets only lat, lng and alt. The five address strings stay null until
 * their setters run, so readers must handle null for any of them.
 */
package com.ralranix.agri.webapp.model;

public final class JsLocationMessage extends JsMessage {

    private final String tag;

    /**
     * Not final, unlike tag, so setData can swap the whole payload after construction. The
     * constructor stores whatever it is given, null included.
     */
    private JsLocationMessage.Data data;

    public JsLocationMessage(int id, int status_code, JsLocationMessage.Data data,
                             String tag) {
        super(id, status_code);
        this.data = data;
        this.tag = tag;
    }

    public final JsLocationMessage.Data getData() {
        return this.data;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setData(JsLocationMessage.Data data) {
        this.data = data;
    }

    /**
     * Every field has both a getter and a setter, so even the coordinates passed to the
     * constructor can be changed later.
     */
    public static final class Data {
        private double lat;
        private double lng;
        private double alt;
        private String address;
        private String street;
        private String city;
        private String province;
        private String district;

        public Data(double lat, double lng, double alt) {
            this.lat = lat;
            this.lng = lng;
            this.alt = alt;
        }

        public final String getAddress() {
            return this.address;
        }

        public final void setAddress(String address) {
            this.address = address;
        }

        public final double getAlt() {
            return this.alt;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final String getCity() {
            return this.city;
        }

        public final void setCity(String city) {
            this.city = city;
        }

        public final String getDistrict() {
            return this.district;
        }

        public final void setDistrict(String district) {
            this.district = district;
        }

        public final double getLat() {
            return this.lat;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final String getProvince() {
            return this.province;
        }

        public final void setProvince(String province) {
            this.province = province;
        }

        public final String getStreet() {
            return this.street;
        }

        public final void setStreet(String street) {
            this.street = street;
        }
    }
}
