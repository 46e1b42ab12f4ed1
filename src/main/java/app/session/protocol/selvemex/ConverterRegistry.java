/*
 * Keeps a map from class to MethodConverter that the constructor takes from a Builder by
 * reference, so entries added to that Builder's map afterwards also appear here.
 */
package app.session.protocol.selvemex;

import app.agri.link.session.command.converter.CommandFactory;
import command.converter.MethodConverter;

import java.util.HashMap;
import java.util.Map;

public class ConverterRegistry {

    public Map<Class<?>, MethodConverter> converters;

    public ConverterRegistry(Builder builder, CommandFactory commandHandler) {
        this.converters = builder.converters;
    }

    /**
     * 构造器，注册方法 API 解析转换类。
     */
    public static final class Builder {

        public Map<Class<?>, MethodConverter> converters = new HashMap<>();
    }
}
