/*
 * Builds an XLinkCommandImpl for a method, attaching the payload or an empty array when none is
 * given. Each recognised annotation sets one property: @CommandID sets the command id, @JustWait
 * the just-wait flag, @NoResponse the no-response flag and @RcType the type. Other annotations are
 * skipped. Properties without a matching annotation keep whatever value XLinkCommandImpl starts
 * with.
 */
package command.converter;

import app.session.core.ResultCallback;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.JustWait;
import com.ralranix.agri.operation.session.rover.annotations.NoResponse;
import com.ralranix.agri.operation.session.rover.annotations.RcType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class XLinkCommandConverter implements MethodConverter {
  /**
   * 从指定方法中提取命令字和注解等信息。
   */
  @Override
  public ResultCallback<?> convert(Method method, Type returnType,
      byte[] buffer) {
    Intrinsics.checkNotNullParameter(method, "method");
    Intrinsics.checkNotNullParameter(returnType, "returnType");

    // The return type is passed as both constructor arguments, and XLinkCommandImpl forwards only
    // the second one to its parent.
    XLinkCommandImpl command = new XLinkCommandImpl(returnType, returnType);
    if (buffer == null) {
      buffer = new byte[0];
    }
    command.setPayload(buffer);

    StringBuilder buffer2 = new StringBuilder();

    // 设置注解信息。
    Annotation[] annotations = method.getAnnotations();
    Objects.requireNonNull(annotations, "方法必须要有注解");

    for (Annotation annotation : annotations) {
      if (annotation instanceof CommandID) {
        CommandID CommandID = (CommandID) annotation;
        // The id is stored as written, without the clamping to zero that CommandIdConverter and
        // ToFromCommandConverter apply.
        command.setCommandId(CommandID.value());
        buffer2.append("CommandID: ").append(CommandID.value()).append(", ");
      } else if (annotation instanceof JustWait) {
        command.setJustWait(true);
        buffer2.append("justWait: ").append(true).append(", ");
      } else if (annotation instanceof NoResponse) {
        command.setNoResponse(true);
        buffer2.append("noResponse: ").append(true).append(", ");
      } else if (annotation instanceof RcType) {
        RcType RcType = (RcType) annotation;
        command.setType(RcType.value());
        buffer2.append("type: ").append(RcType.value()).append(", ");
      }
    }
    return command;
  }
}
