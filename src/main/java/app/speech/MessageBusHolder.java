/*
 * Lazily builds one shared SpeechEngine. It first looks up a provider by the language code of
 * locale, such as "zh", and otherwise creates a MessageBus. The engine is cached, so providers and
 * locale must be set before the first getEngine call; later changes are ignored.
 */
package app.speech;

import java.util.HashMap;
import java.util.Locale;

/** Lazily creates the speech engine for the default locale's language. */
public class MessageBusHolder {
    public static HashMap<String, SpeechEngineProvider> providers = new HashMap<>();
    public static SpeechEngine engine = null;
    public static Locale locale = Locale.getDefault();
    public static SpeechEngine getEngine() {
        if (engine == null) {
            Locale locale = MessageBusHolder.locale;
            if (providers.containsKey(locale.getLanguage())) {
                engine = providers.get(locale.getLanguage()).create();
            }
            else {
                engine = new MessageBus(locale);
            }
        }
        return engine;
    }
}
