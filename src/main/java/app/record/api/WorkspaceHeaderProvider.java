/*
 * Supplies the Workspace header value: the string given at construction, or an empty string when
 * that was null.
 */
package app.record.api;

import app.net.header.DynamicHeader;

public final class WorkspaceHeaderProvider implements DynamicHeader.ValueProvider {
    public final String value;

    public WorkspaceHeaderProvider(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        String str = this.value;
        return str == null ? "" : str;
    }
}
