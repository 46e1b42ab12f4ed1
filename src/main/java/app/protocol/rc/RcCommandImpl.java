/*
 * Concrete parser for any result; only the second type reaches RcCommandParser.
 */
package app.protocol.rc;

import java.lang.reflect.Type;

public final class RcCommandImpl extends RcCommandParser<Object> {
    public RcCommandImpl(Type type,Type type2) {
        super(type2);
    }
}
