/*
 * Turns an annotated interface method into an RcCommandParser. The return type becomes the
 * response type, the body becomes the payload, and the @CommandID value becomes the command id.
 */
package app.protocol.rc;

import com.ralranix.agri.operation.session.rover.annotations.CommandID;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Objects;

import command.converter.MethodConverter;
import app.session.core.ResultCallback;

public final class RcCommandFactory implements MethodConverter {

    @Override
    public ResultCallback<?> convert(Method method, Type returnType, byte[] body) {
        Type responseType = returnType;
        RcCommandParser command = new RcCommandImpl(responseType,responseType);
        // A null body is replaced by an empty array, so setPayload always receives an array.
        if (body == null) {
            body = new byte[0];
        }
        command.setPayload(body);

        StringBuilder args = new StringBuilder();
        Annotation[] annotations = method.getAnnotations();
        Objects.requireNonNull(annotations, "方法必须要有注解");
        for (Annotation annotation : annotations) {
            // Other annotations are ignored; without @CommandID the command id is left as
            // RcCommandParser sets it.
            if (annotation instanceof CommandID) {
                CommandID commandId = (CommandID) annotation;
                command.setCommandId(commandId.value());
                args.append("CommandID: ").append(commandId.value()).append(", ");
            }
        }
        return command;
    }
}
