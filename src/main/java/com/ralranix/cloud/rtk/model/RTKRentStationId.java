package com.ralranix.cloud.rtk.model;

/** The answer of RtkApi.rentStationId; no caller reads a field of it yet. */
public class RTKRentStationId {
}
