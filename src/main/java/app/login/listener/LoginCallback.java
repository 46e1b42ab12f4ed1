/*
 * Reports a login attempt's outcome through one of two no-argument calls.
 */
package app.login.listener;

public interface LoginCallback {
  void onSuccess();
  void onFailure();
}
