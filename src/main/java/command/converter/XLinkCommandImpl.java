/*
 * XLinkUpdateCommand over Object that XLinkCommandConverter creates; its constructor forwards only
 * rawType to the parent.
 */
package command.converter;

import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateCommand;

import java.lang.reflect.Type;

/**
 * XLink 自定义命令实现。
 */
public final class XLinkCommandImpl extends XLinkUpdateCommand<Object> {

  public XLinkCommandImpl(Type conversionType, Type rawType) {
    super(rawType);
  }
}
