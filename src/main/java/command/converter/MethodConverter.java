/*
 * One-method contract that turns a reflected method, its generic return type and a raw payload
 * into a ResultCallback.
 */
package command.converter;

import app.session.core.ResultCallback;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public interface MethodConverter {
  /**
   * 从指定方法中提取命令相关字段信息。
   */
  ResultCallback<?> convert(Method method, Type returnType, byte[] buffer);
}
