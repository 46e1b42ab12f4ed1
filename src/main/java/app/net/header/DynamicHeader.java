package app.net.header;

public final class DynamicHeader extends Header {
    public final ValueProvider valueProvider;

    public DynamicHeader(String headerName, ValueProvider valueProvider) {
        // The provider is read only once, here; the interceptor sends the stored value, not a
        // fresh one.
        super(headerName, valueOf(valueProvider));
        this.valueProvider = valueProvider;
    }

    // The provider's value at construction time, or an empty string when it has none
    private static String valueOf(ValueProvider valueProvider) {
        String value = valueProvider.getValue();
        return value == null ? "" : value;
    }

    public interface ValueProvider {
        String getValue();
    }
}
