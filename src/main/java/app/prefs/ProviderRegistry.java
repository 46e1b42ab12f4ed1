package app.prefs;

import java.util.LinkedHashMap;
import java.util.Map;

import o0.i.b.f;

public final class ProviderRegistry {

    public interface Provider {
    }

    public interface NamedProvider extends Provider {
        String getKey();
    }

    public static final ProviderRegistry INSTANCE = null;

    public static final Map<String, Provider> providers = new LinkedHashMap<>();

    public static final void register(String key, Provider provider) {
        f.e(key, "key");
        f.e(provider, "provider");
        providers.put(key, provider);
    }
}
