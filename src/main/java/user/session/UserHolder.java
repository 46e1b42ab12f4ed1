/*
 * Holds a static UserInfo built once from LoginManager.INSTANCE.user when the class initialises; a
 * null user makes that initialisation fail.
 */
package user.session;

import app.login.LoginManager;
import user.model.UserInfo;

public final class UserHolder {
    public static final UserHolder EMPTY = null;
    public static UserInfo userInfo;

    static {
        LoginManager loginManager = LoginManager.EMPTY;
        userInfo = new UserInfoImpl(LoginManager.INSTANCE.user);
    }
}
