/*
 * CommandParser over Object whose constructor hands only rawType to the parent.
 */
package command.converter;

import app.rc.protocol.CommandParser;

import java.lang.reflect.Type;

public final class RawCommand extends CommandParser<Object> {
  public RawCommand(Type conversionType, Type rawType) {
    super(rawType);
  }
}
