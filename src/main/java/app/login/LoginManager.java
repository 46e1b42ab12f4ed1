/*
 * Keeps login state in one shared INSTANCE: a loggedIn flag, a listener list, and a single User2
 * and AccountInfo. The SessionProvider getters return those same objects directly, so a change
 * made through either is seen by every caller.
 */
package app.login;

import app.login.listener.LoginListener;
import app.login.listener.SessionProvider;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LoginManager implements SessionProvider {

  public static final LoginManager EMPTY = null;
  public static final LoginManager INSTANCE = new LoginManager();

  public boolean loggedIn;
  public final ArrayList<LoginListener> listeners = new ArrayList<>();
  public final User2 user = new User2();
  public final AccountInfo account = new AccountInfo();

  @Override
  public AccountInfo getAccount() {
    return account;
  }

  @Override
  public User2 getUser() {
    return user;
  }

  /**
   * 添加登录监听器
   * @param onLoginListener 登录监听器
   */
  public void addLoginListener(LoginListener onLoginListener) {
    Intrinsics.checkNotNullParameter(onLoginListener, "onLoginListener");
    // A null listener fails the Kotlin null check. A listener already present, by equals, is not
    // added again, so each appears once.
    if(!listeners.contains(onLoginListener)) {
      listeners.add(onLoginListener);
    }
  }
}
