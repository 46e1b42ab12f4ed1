/*
 * Exposes the current account details and user tokens as mutable objects.
 */
package app.login.listener;

import app.login.AccountInfo;
import app.login.User2;

public interface SessionProvider {

  AccountInfo getAccount();

  User2 getUser();
}
