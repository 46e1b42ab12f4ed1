/*
 * Holds one compile-time int constant, inlined into any code that reads it.
 */
package app.cloud.res;

public final class XairDslRes {
    public static final int xair_dsl = 2131689485;
}
