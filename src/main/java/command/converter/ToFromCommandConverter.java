/*
 * Builds a Command from a method's annotations. It sets the result type and payload, and takes
 * commandId from @ToFrom when that annotation is present. It then walks all annotations:
 * @CommandID fills flagBits and errorCode, @Module fills version and recomputes commandId, and
 * @NoResponse sets responseFlag and puts bit 0x80 into errorCode.
 */
package command.converter;

import app.protocol.fc.Command;
import app.session.core.ResultCallback;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.NoResponse;
import com.ralranix.agri.operation.session.rover.annotations.ToFrom;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ToFromCommandConverter implements MethodConverter {

  /**
   * 从指定方法中提取命令相关字段信息。
   */
  @Override
  public ResultCallback<?> convert(Method method, Type returnType,
      byte[] buffer) {
    Intrinsics.checkNotNullParameter(method, "method");
    Intrinsics.checkNotNullParameter(returnType, "returnType");

    ToFrom annotation = method.getAnnotation(ToFrom.class);
    Command command = new Command();
    command.setResultType(returnType);
    if (buffer == null) {
      buffer = new byte[0];
    }
    command.payload = buffer;
    // Without @ToFrom, the commandId a new Command already holds is kept; a @Module found later in
    // the loop replaces either value.
    command.commandId = annotation != null ? annotation.value() : command.commandId;

    StringBuilder buffer2 = new StringBuilder();

    // 设置注解信息。
    Annotation[] annotations = method.getAnnotations();
    Objects.requireNonNull(annotations, "方法必须要有注解");

    for (Annotation annotation1 : annotations) {
      if (annotation1 instanceof CommandID) {
        CommandID CommandID = (CommandID) annotation1;
        // Negative numbers become 0, so @CommandID(-2) yields flagBits 0.
        int value = CommandID.value() >= 0 ? CommandID.value() : 0;
        command.flagBits = value;

        // Bit 0x80 is added if the response flag is already true at this point, so ID 5 gives
        // error code 0x85 (133). A @NoResponse handled after this adds it there.
        value |= (command.responseFlag ? 0x80 : 0x00);
        command.errorCode = value;

        buffer2.append("CommandID: ").append(CommandID.value()).append(", ");
      } else if (annotation1 instanceof Module) {
        Module module = (Module) annotation1;
        int value = module.value() >= 0 ? module.value() : 0;
        command.version = value;

        // The module number is shifted left three bits and subVersion is added, so module 2 with
        // subVersion 1 gives commandId 2*8+1 = 17.
        value = (value << 3) + command.subVersion;
        command.commandId = value;

        buffer2.append("Module: ").append(module.value()).append(", ");
      } else if (annotation1 instanceof NoResponse) {
        command.responseFlag = true;
        // Whichever of @CommandID and @NoResponse comes first, errorCode ends as the ID with 0x80
        // set.
        command.errorCode |= 0x80;
        buffer2.append("NoResponse: ").append(true);
      }
    }
    return command;
  }
}
