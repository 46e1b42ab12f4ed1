/*
 * Factory that MessageBusHolder consults, keyed by language code, before falling back to
 * MessageBus.
 */
package app.speech;

public interface SpeechEngineProvider {
    SpeechEngine create();
}
