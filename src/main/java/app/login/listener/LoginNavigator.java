package app.login.listener;

import k0.m.d.o;

/**
 * Entry points into login: a login with a callback, or showing the login page through the given
 * supportFragmentManager.
 */
public interface LoginNavigator {

  void login(LoginCallback callback);

  void showLoginPage(o supportFragmentManager);
}
