/*
 * A process-wide registry that maps string keys to Provider objects through static methods.
 */
package app.prefs;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderRegistry {

    public interface Provider {
    }

    public interface NamedProvider extends Provider {
        String getKey();
    }

    public static final ProviderRegistry INSTANCE = null;

    /**
     * The LinkedHashMap keeps registration order. Registering an existing key again replaces its
     * provider but keeps the key's original position.
     */
    public static final Map<String, Provider> providers = new LinkedHashMap<>();

    public static final void register(String key, Provider provider) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(provider, "provider");
        providers.put(key, provider);
    }
}
