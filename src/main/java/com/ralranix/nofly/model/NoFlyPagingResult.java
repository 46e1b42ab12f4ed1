package com.ralranix.nofly.model;

import java.util.List;

/**
 * One page of the no-fly area list: the areas, the page and record counts and the list's version.
 */
public final class NoFlyPagingResult {
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public static final class Data {
        private List<NoFlyArea> data;
        private int pageCount;
        private int recordCount;
        private long version;

        public final List<NoFlyArea> getData() {
            return this.data;
        }

        public final int getPageCount() {
            return this.pageCount;
        }

        public final int getRecordCount() {
            return this.recordCount;
        }

        public final long getVersion() {
            return this.version;
        }
    }
}
