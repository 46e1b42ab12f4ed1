/*
 * Supplies the Session that callers should use.
 */
package app.rc.session;

import app.session.core.Session;

public interface SessionProvider {
    Session getSession();
}
