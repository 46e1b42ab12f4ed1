package app.net.header;

public final class DynamicHeader extends Header {
    public final ValueProvider valueProvider;

    public DynamicHeader(String headerName, ValueProvider valueProvider) {
        // The value read here is the first one; the interceptor asks the provider again for each
        // request.
        super(headerName, valueOf(valueProvider));
        this.valueProvider = valueProvider;
    }

    // The provider's current value, or an empty string when it has none
    static String valueOf(ValueProvider valueProvider) {
        String value = valueProvider.getValue();
        return value == null ? "" : value;
    }

    public interface ValueProvider {
        String getValue();
    }
}
