/*
 * Turns an annotated interface method into a Command. The return type becomes the result type and
 * the body becomes the payload. @ToFrom sets the starting commandId, @CommandID sets errorCode and
 * flagBits, @Module sets version and commandId, and @NoResponse sets responseFlag and bit 0x80 in
 * flagBits.
 */
package app.protocol.rover;

import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.NoResponse;
import com.ralranix.agri.operation.session.rover.annotations.ToFrom;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Objects;

import command.converter.MethodConverter;
import app.session.core.ResultCallback;
import app.protocol.fc.Command;

public final class RoverCommandFactory implements MethodConverter {

    @Override
    public ResultCallback<?> convert(Method method, Type returnType, byte[] body) {
        Type responseType = returnType;
        // @ToFrom is applied before the loop, so a @Module annotation on the same method replaces
        // its commandId.
        ToFrom overrideToFrom = method.getAnnotation(ToFrom.class);

        Command RoverCommand = new Command();
        RoverCommand.setResultType(responseType);

        if (body == null) {
            body = new byte[0];
        }
        RoverCommand.payload = body;
        RoverCommand.commandId = overrideToFrom != null ? overrideToFrom.value() : RoverCommand.commandId;
        StringBuilder args = new StringBuilder();
        Annotation[] annotations = method.getAnnotations();
        Objects.requireNonNull(annotations, "方法必须要有注解");
        // @ToFrom itself has no branch in this loop.
        for (Annotation annotation : annotations) {
            if (annotation instanceof CommandID) {
                CommandID commandId = (CommandID) annotation;
                // Negative ids clamp to 0. flagBits adds 0x80 when responseFlag is already set, so
                // @CommandID(54) with @NoResponse gives 54 | 0x80 = 182 in either annotation
                // order.
                RoverCommand.errorCode = Math.max(commandId.value(), 0);
                RoverCommand.flagBits = RoverCommand.errorCode | (RoverCommand.responseFlag ? 0x80 : 0);
                args.append("CommandID: ").append(commandId.value()).append(", ");
            } else if (annotation instanceof Module) {
                Module module = (Module) annotation;
                RoverCommand.version = Math.max(module.value(), 0);
                // commandId is version times eight plus moduleIndex, so version 3 with moduleIndex
                // 1 gives 25.
                RoverCommand.commandId = RoverCommand.version * 8 + RoverCommand.moduleIndex;
                args.append("Module: ").append(module.value()).append(", ");
            } else if (annotation instanceof NoResponse) {
                RoverCommand.responseFlag = true;
                RoverCommand.flagBits |= 0x80;
                args.append("NoResponse: ").append(true);
            }
        }
        return RoverCommand;
    }
}
