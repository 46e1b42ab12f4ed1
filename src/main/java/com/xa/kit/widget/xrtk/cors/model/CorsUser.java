/*
 * Connection settings with public mutable fields, defaulting to NTRIP_V1, port 10000 and empty
 * strings.
 */
package com.xa.kit.widget.xrtk.cors.model;

public class CorsUser {

    /**
     * Typed protocol choice, unlike the plain string in CorsLoginMsg.
     */
    public CrossProtocol protocol = CrossProtocol.NTRIP_V1;
    public String server = "";
    public int port = 10000;
    public String mountPoint = "";
    public String username = "";
    public String password = "";

    @Override
    public String toString() {
        return "CorsUser{" +
                "protocol=" + protocol +
                ", server='" + server + '\'' +
                ", port=" + port +
                ", mountPoint='" + mountPoint + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

}
