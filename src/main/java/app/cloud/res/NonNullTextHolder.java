/*
 * Supplies a dynamic header value from fixed text; a null text is returned as the empty string,
 * never null.
 */
package app.cloud.res;

import app.net.header.DynamicHeader;

public final class NonNullTextHolder implements DynamicHeader.ValueProvider {

    public final String text;

    public NonNullTextHolder(String text) {
        this.text = text;
    }

    @Override
    public String getValue() {
        String value = text;
        return value != null ? value : "";
    }
}
