/*
 * Holds the logged-in user's tokens, identifiers and profile strings as public mutable fields.
 * Strings start empty, loginTime starts at -1, and expireIn and id start at 0.
 */
package app.login;


import kotlin.jvm.internal.Intrinsics;

/**
 * 登录用户的可变更信息
 */

public final class User2 {

  // Access Token
  public String accessToken = "";

  // Refresh Token
  public String refreshToken = "";

  // Access token 失效时间
  public long expireIn;

  // 用户在此APP下的唯一ID
  public String guid = "";

  // 用户上次登录时间
  public long loginTime = -1L;

  // 用户在此APP下注册的账号的昵称
  public String name = "";

  // 用户在此APP下注册的登录账号
  public String username = "";

  // 头像的URL地址
  public String avatar = "";

  public long id;

  public String mobile = "";

  public String icc = "";

  /**
   * Each setter passes its argument to Intrinsics.checkNotNullParameter before storing it; the public fields can still be
   * assigned directly.
   */
  public final void setAccessToken(String accessToken) {
    Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
    this.accessToken = accessToken;
  }

  public final void setAvatar(String avatar) {
    Intrinsics.checkNotNullParameter(avatar, "<set-?>");
    this.avatar = avatar;
  }

  public final void setGuid(String guid) {
    Intrinsics.checkNotNullParameter(guid, "<set-?>");
    this.guid = guid;
  }

  public final void setName(String name) {
    Intrinsics.checkNotNullParameter(name, "<set-?>");
    this.name = name;
  }

  public final void setRefreshToken(String refreshToken) {
    Intrinsics.checkNotNullParameter(refreshToken, "<set-?>");
    this.refreshToken = refreshToken;
  }

  public final void setUsername(String username) {
    Intrinsics.checkNotNullParameter(username, "<set-?>");
    this.username = username;
  }

  /**
   * The output covers accessToken, refreshToken, expireIn, guid, name, username and avatar, and
   * leaves out id, mobile, icc and loginTime. Because of the literals, two spaces separate name
   * and username.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("User(accessToken='");
    sb.append(this.accessToken).append("', refreshToken='");
    sb.append(this.refreshToken).append("', expireIn=");
    sb.append(this.expireIn).append(", guid='");
    sb.append(this.guid).append("', name='");
    sb.append(this.name).append("', ").append(" username='");
    return sb.append(this.username).append("', avatar='").append(this.avatar).append("')").toString();
  }
}
