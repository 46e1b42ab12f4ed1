/*
 * Immutable pair of a Type tag and an untyped result; the tag tells callers how to cast result,
 * with LAND mapped to 1 and POI to 2.
 */
package com.ralranix.agri.mapping.model;

public final class SearchResult {
    public final Object result;
    public final Type type;

    public enum Type {
        LAND(1),
        POI(2);
        
        private final int value;

        private Type(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public SearchResult(Type type, Object result) {
        this.type = type;
        this.result = result;
    }
}
