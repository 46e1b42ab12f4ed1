package app.operation.listener;

import app.map.core.MapController;

/**
 * Receives flag changes and exposes the map controller it works with through getSession.
 */
public interface OperationListener {

    void onFlagChanged(boolean flag);

    MapController getSession();
}
