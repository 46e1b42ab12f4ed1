/*
 * Marker interface without methods, returned by MessageBusHolder and implemented by MessageBus.
 */
package app.speech;

public interface SpeechEngine {
}
