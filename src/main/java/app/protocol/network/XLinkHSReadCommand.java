/*
 * Declares a command carrying a result type; it passes 130 and that Type to TypedResultDecoder and
 * adds a public from field, and toString prints from followed by three values read from the base
 * class.
 */
package app.protocol.network;

import java.lang.reflect.Type;

public final class XLinkHSReadCommand<RESULT> extends TypedResultDecoder<RESULT> {
    public int from;

    public XLinkHSReadCommand(Type type) {
        super(130, type);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("XLinkHSReadCommand(from=");
        builder.append(this.from);
        builder.append(", address=");
        builder.append(getBuffer());
        builder.append(", cloumns=");
        builder.append(getState());
        builder.append(", payload=");
        builder.append(getExtra());
        builder.append(')');
        return builder.toString();
    }
}
