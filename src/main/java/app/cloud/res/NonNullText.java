/*
 * Supplies a header value from fixed text, giving an empty string instead of null when no text was
 * set.
 */
package app.cloud.res;

import app.net.header.DynamicHeader;

public final class NonNullText implements DynamicHeader.ValueProvider {

    public final String text;

    public NonNullText(String text) {
        this.text = text;
    }

    @Override
    public String getValue() {
        String value = text;
        return value != null ? value : "";
    }
}
