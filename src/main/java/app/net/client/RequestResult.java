/*
 * Immutable value pairing a request state with an optional throwable and optional data. Equality,
 * hashing and text are defined over all three fields. Only state is null-checked on construction;
 * throwable and data may be null.
 */
package app.net.client;

import com.ralranix.cloud.util.RequestState;

import kotlin.jvm.internal.Intrinsics;

public final class RequestResult<T> {
    public final T data;
    public final RequestState state;
    public final Throwable throwable;

    public RequestResult(RequestState state, Throwable throwable, T data) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
        this.throwable = throwable;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise obj must be a RequestResult whose three fields
        // are each equal or both null.
        if (this != obj) {
            if (obj instanceof RequestResult) {
                RequestResult requestResult = (RequestResult) obj;
                if (Intrinsics.areEqual(this.state, requestResult.state) && Intrinsics.areEqual(this.throwable, requestResult.throwable) && Intrinsics.areEqual(this.data, requestResult.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RequestState requestState = this.state;
        int i = 0;
        // Uses the 31-multiplier scheme with null counted as 0: for state hash s, a null throwable
        // and data hash d, the result is (s*31 + 0)*31 + d.
        int hashCode = (requestState != null ? requestState.hashCode() : 0) * 31;
        Throwable th = this.throwable;
        int hashCode2 = (hashCode + (th != null ? th.hashCode() : 0)) * 31;
        T t = this.data;
        if (t != null) {
            i = t.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // Gives, for example, RequestResult(state=X, throwable=null, data=Y).
        StringBuilder sb = new StringBuilder("RequestResult(state=");
        sb.append(this.state);
        sb.append(", throwable=");
        sb.append(this.throwable);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(")");
        return sb.toString();
    }
}
