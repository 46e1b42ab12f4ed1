/*
 * Adapts a User2 to UserInfo: the name comes from the user's guid, the id from its id, and email
 * and avatar URL are always empty strings.
 */
package user.session;

import app.login.User2;
import kotlin.jvm.internal.Intrinsics;
import user.model.UserInfo;

public final class UserInfoImpl implements UserInfo {

    public final User2 user;

    /**
     * A null user is rejected here, so the getters never dereference null.
     */
    public UserInfoImpl(User2 user2) {
        Intrinsics.checkNotNullParameter(user2, "user");
        this.user = user2;
    }

    @Override // user.model.UserInfo
    public String getName() {
        return this.user.guid;
    }

    @Override // user.model.UserInfo
    public String getEmail() {
        return "";
    }

    @Override // user.model.UserInfo
    public String getAvatarUrl() {
        return "";
    }

    @Override // user.model.UserInfo
    public long getId() {
        return this.user.id;
    }
}
