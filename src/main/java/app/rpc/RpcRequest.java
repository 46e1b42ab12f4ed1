/*
 * Carries an RPC call, made of a method name, a target and string parameters kept in insertion
 * order; setMethod rejects null.
 */
package app.rpc;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RpcRequest {
    public String method = "";
    public String target = "";
    public LinkedHashMap<String, String> params = new LinkedHashMap<>();

	public final void setMethod(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.method = str;
    }
}
