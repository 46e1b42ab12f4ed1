package com.ralranix.nofly.model;

import java.util.List;

/**
 * The white-list entries of an access id.
 */
public final class NoFlyWhiteListResult {
    private List<NoFlyWhite> data;

    public final List<NoFlyWhite> getData() {
        return this.data;
    }
}
