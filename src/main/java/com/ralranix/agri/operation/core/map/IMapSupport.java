package com.ralranix.agri.operation.core.map;

import app.map.core.MapController;

/**
 * An activity that holds the map: its fragments and dialogs reach the map through it.
 */
public interface IMapSupport {
    MapController getMap();
}
