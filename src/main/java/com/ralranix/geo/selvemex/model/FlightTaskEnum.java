/*
 * Enumerates flight task states, with ALL declared first.
 */
package com.ralranix.geo.selvemex.model;

public enum FlightTaskEnum {

    ALL,
    WAITING,
    RUNNING,
    FINISH,
    CANCEL,
    FAIL;

}
