/*
 * Builds a RawCommand for a method, attaching the given payload or an empty array when none is
 * given. It copies each @CommandID value into the command's error code.
 */
package command.converter;

import app.rc.protocol.CommandParser;
import app.session.core.ResultCallback;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RawCommandConverter implements MethodConverter {

  /**
   * 从指定方法中提取命令字和注解等信息。
   */
  @Override
  public ResultCallback<?> convert(Method method, Type returnType,
      byte[] buffer) {
    Intrinsics.checkNotNullParameter(method, "method");
    Intrinsics.checkNotNullParameter(returnType, "returnType");

    // The return type is passed as both constructor arguments.
    CommandParser command = new RawCommand(returnType, returnType);
    if (buffer == null) {
      buffer = new byte[0];
    }
    Intrinsics.checkNotNullParameter(buffer, "data");
    command.setPayload(buffer);

    StringBuilder buffer2 = new StringBuilder();

    // 设置注解信息。
    Annotation[] annotations = method.getAnnotations();
    Objects.requireNonNull(annotations, "方法必须要有注解");

    // Annotations other than @CommandID are ignored by this converter.
    for (Annotation annotation : annotations) {
      if (annotation instanceof CommandID) {
        CommandID CommandID = (CommandID) annotation;
        int value = CommandID.value();
        // Unlike ToFromCommandConverter, this converter does not clamp the number, so
        // @CommandID(-1) stores -1.
        command.setErrorCode(value);

        buffer2.append("CommandID: ").append(CommandID.value()).append(", ");
      }
    }
    return command;
  }
}
