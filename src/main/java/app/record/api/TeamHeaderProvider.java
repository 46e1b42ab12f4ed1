/*
 * Supplies the Team header value: the string given at construction, or an empty string when that
 * was null.
 */
package app.record.api;

import app.net.header.DynamicHeader;

public final class TeamHeaderProvider implements DynamicHeader.ValueProvider {
    public final String value;

    public TeamHeaderProvider(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        String str = this.value;
        return str == null ? "" : str;
    }
}
