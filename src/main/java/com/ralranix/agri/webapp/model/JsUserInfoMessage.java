/*
 * Carries user details as a message on top of JsMessage's id and status code, with a fixed tag and
 * a replaceable Data payload.
 */
package com.ralranix.agri.webapp.model;

public final class JsUserInfoMessage extends JsMessage {

    private final String tag;

    private Data data;

    public JsUserInfoMessage(int id, int status_code, Data data, String tag) {
        super(id, status_code);
        this.data = data;
        this.tag = tag;
    }

    public final Data getData() {
        return this.data;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    /**
     * Both fields are final and are set only by the constructor. Only user_name has a getter, so
     * access_token cannot be read back through this class's methods.
     */
    public static final class Data {
        private final String access_token;
        private final String user_name;

        public Data(String access_token, String user_name) {
            this.access_token = access_token;
            this.user_name = user_name;
        }

        public final String getUser_name() {
            return this.user_name;
        }
    }
}
