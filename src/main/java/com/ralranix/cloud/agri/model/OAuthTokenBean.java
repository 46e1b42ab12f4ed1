/*
 * Mutable holder for access and refresh tokens, an expiry value, and the user's guid, id, names,
 * avatar, mobile, icc and a further token string. All strings default to empty and id defaults to
 * -1, so the getters never return null unless a setter stored null.
 */
package com.ralranix.cloud.agri.model;

/**
 * Desc: OAuth授权后返回的Token Bean
 *
 */
public final class OAuthTokenBean {

    private String access_token = "";
    private String refresh_token = "";
    /**
     * A long with no unit fixed by this class; it defaults to 0.
     */
    private long expire_in;
    private String guid = "";
    /**
     * Starts at -1, which differs from any id set to 0 or above.
     */
    private long id = -1L;
    private String name = "";
    private String username = "";
    private String avatar = "";
    private String mobile = "";
    private String icc = "";
    /**
     * Separate from access_token; nothing in this class links the two values.
     */
    private String token = "";

    public final String getAccess_token() {
        return this.access_token;
    }

    public final void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public final String getRefresh_token() {
        return this.refresh_token;
    }

    public final void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public final long getExpire_in() {
        return this.expire_in;
    }

    public final void setExpire_in(long expire_in) {
        this.expire_in = expire_in;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getIcc() {
        return this.icc;
    }

    public final void setIcc(String icc) {
        this.icc = icc;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints access_token and refresh_token in full and leaves out token, which is the only
        // field it omits.
        return "OAuthTokenBean(access_token='" + this.access_token + "', refresh_token='" + this.refresh_token + "', expire_in=" + this.expire_in + ", guid='" + this.guid + "', id=" + this.id + ", name='" + this.name + "', username='" + this.username + "', avatar='" + this.avatar + "', mobile='" + this.mobile + "', icc='" + this.icc + "')";
    }
}
