package app.operation.listener;

import app.map.core.MapController;

/**
 * Receives flag changes and exposes the map controller it works with through getSession.
 */
public interface OperationListener {

    void onFlagChanged(boolean flag);

    MapController getSession();

    /** Leaves the contract's land page. */
    void exitSession();

    /** Lets the user pick stored lands for the contract; the choice comes back under requestCode. */
    void choiceExistLand(int requestCode);
}
