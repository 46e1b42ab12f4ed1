/*
 * Declares a final class with no fields, methods or supertype beyond Object.
 */
package com.ralranix.agri.devices.model;

public final class DevicesUIEvent {}
