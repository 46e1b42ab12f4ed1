/*
 * Turns a reflected service method into a ResponseHandler. It wraps the return type, attaches the
 * given buffer, then reads the method's @CommandID and stores its value as the handler's mode. A
 * method without @CommandID is rejected with a RuntimeException before any mode is set.
 */
package app.session.protocol.selvemex;

import app.session.core.ResultCallback;
import command.converter.MethodConverter;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CommandIdConverter implements MethodConverter {

    /**
     * 从指定方法中提取命令 ID。
     */
    @Override
    public ResultCallback<?> convert(Method method, Type returnType,
                                     byte[] buffer) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(returnType, "returnType");

        ResponseHandler<?> command = new ResponseHandler<>(returnType);
        command.setBuffer(buffer);

        CommandID cMethod = method.getAnnotation(CommandID.class);
        if (cMethod == null) {
            throw new RuntimeException("API declarations need @CommandID");
        }
        int mode = cMethod.value();
        // Values of zero or below become 0, so @CommandID(-3) gives mode 0 and @CommandID(8) gives
        // mode 8.
        command.setMode(mode > 0 ? mode : 0);

        // 设置注解信息。
        Annotation[] annotations = method.getAnnotations();
        Objects.requireNonNull(annotations, "方法必须要有注解");

        // The loop finds the same @CommandID again and stores the same clamped mode, so the result
        // is unchanged.
        for (Annotation annotation : annotations) {
            if (annotation instanceof CommandID) {
                CommandID CommandID = (CommandID) annotation;
                mode = CommandID.value();
                command.setMode(mode > 0 ? mode : 0);

                int value = CommandID.value();
            }
        }
        return command;
    }
}
