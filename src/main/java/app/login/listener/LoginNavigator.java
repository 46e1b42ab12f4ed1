/*
 * Starts a login with a result callback, or shows the login page through a FragmentManager.
 */
package app.login.listener;

import androidx.fragment.app.FragmentManager;

public interface LoginNavigator {

  void login(LoginCallback callback);

  void showLoginPage(FragmentManager supportFragmentManager);
}
