package app.auth.model;

/**
 * Class representing user for auth modules.
 */
public final class AuthUser {
    public final int userId;
    public final String userName;

    /**
     * lang is accepted but never stored; only the id and the name are kept.
     */
    public AuthUser(int userId, String name, String lang) {
        this.userId = userId;
        this.userName = name;
    }
}
