/*
 * Turns a raw reply buffer into a typed result by decoding it as UTF-8 JSON with the shared Gson
 * instance. The target class comes from the Type given at construction. Only IotAuthResult and
 * IotMessageResult are decoded. Any other class, and any parameterized type, gives null.
 */
package app.iot.response;

import com.ralranix.agri.operation.session.link.iot.model.IotAuthResult;
import com.ralranix.agri.operation.session.link.iot.model.IotMessageResult;
import com.ralranix.agri.operation.session.util.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.session.core.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public class JsonResultDecoder<RESULT> implements ResultCallback<RESULT> {

    /**
     * Fixed at construction and compared by equality against the two supported result classes.
     */
    public final Type resultType;

    public JsonResultDecoder(Type returnType) {
        resultType = returnType;
    }

    @Override
    public RESULT onResult(byte[] resultBuffer) {
        RESULT result = null;
        if (resultType instanceof Class) {
            // A null buffer gives a null result rather than a decoding exception, in both
            // supported branches.
            if (Intrinsics.areEqual(resultType, IotAuthResult.class)) {
                if (resultBuffer == null) {
                    result = null;
                } else {
                    result = JsonUtils.INSTANCE.getGson().fromJson(
                            new String(resultBuffer, Charsets.UTF_8), (Class<RESULT>) IotAuthResult.class
                    );
                }
            } else if (Intrinsics.areEqual(resultType, IotMessageResult.class)) {
                if (resultBuffer == null) {
                    result = null;
                } else {
                    result = JsonUtils.INSTANCE.getGson().fromJson(
                            new String(resultBuffer, Charsets.UTF_8), (Class<RESULT>) IotMessageResult.class
                    );
                }
            }
        } else if (resultType instanceof ParameterizedType) {
            String rawType = resultType.toString();
        }
        return result;
    }
}
