/*
 * Declares a command carrying a result type; it passes 129 and that Type to TypedResultDecoder and
 * adds a public isSave int, and toString prints isSave followed by three values read from the base
 * class.
 */
package app.protocol.network;

import java.lang.reflect.Type;

public final class XLinkHSWriteCommand<RESULT> extends TypedResultDecoder<RESULT> {
    public int isSave;

    public XLinkHSWriteCommand(Type type) {
        super(129, type);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("XLinkHSWriteCommand(isSave=");
        builder.append(this.isSave);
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
