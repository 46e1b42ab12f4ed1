package app.agri.link.session.command.converter;

import app.rover.buffer.ByteWriter;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.rover.annotations.CommandClass;
import com.ralranix.agri.operation.session.rover.annotations.U16;
import com.ralranix.agri.operation.session.rover.annotations.U32;
import com.ralranix.agri.operation.session.rover.annotations.U8;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import command.converter.MethodConverter;

/**
 * Builds proxies over annotated command interfaces. A call packs its arguments in order
 * (BufferSerializable and byte[] as they are, numbers as their @U8/@U16/@U32 width, little-endian)
 * and hands the bytes, the method and the reply type (the return type's type argument) to a
 * converter, which makes the command. The converter is the interface's @CommandClass, else the one
 * registered for the interface, else the one registered for the return type or a superclass of it.
 */
public final class CommandFactory {

    private final Map<Class<?>, MethodConverter> converters;

    private CommandFactory(Map<Class<?>, MethodConverter> converters) {
        this.converters = converters;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("Command declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    Type generic = method.getGenericReturnType();
                    Type resultType = generic instanceof ParameterizedType
                            ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
                    return converterFor(service, method.getReturnType())
                            .convert(method, resultType, pack(method, args));
                });
    }

    private MethodConverter converterFor(Class<?> service, Class<?> returnType) {
        CommandClass commandClass = service.getAnnotation(CommandClass.class);
        if (commandClass != null) {
            synchronized (converters) {
                MethodConverter converter = converters.get(commandClass.value());
                if (converter == null) {
                    try {
                        converter = commandClass.value().getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create " + commandClass.value(), e);
                    }
                    converters.put(commandClass.value(), converter);
                }
                return converter;
            }
        }
        MethodConverter converter;
        synchronized (converters) {
            converter = converters.get(service);
            for (Class<?> type = returnType; converter == null && type != null; type = type.getSuperclass()) {
                converter = converters.get(type);
            }
        }
        if (converter == null) {
            throw new IllegalStateException("No converter for " + service.getName() + " returning " + returnType.getName());
        }
        return converter;
    }

    static byte[] pack(Method method, Object[] args) {
        if (args == null || args.length == 0) {
            return new byte[0];
        }
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        ByteWriter writer = new ByteWriter();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof BufferSerializable) {
                byte[] buffer = ((BufferSerializable) arg).getBuffer();
                if (buffer != null) {
                    writer.putBytes(buffer);
                }
            } else if (arg instanceof byte[]) {
                writer.putBytes((byte[]) arg);
            } else if (arg instanceof Number) {
                long value = ((Number) arg).longValue();
                for (Annotation annotation : parameterAnnotations[i]) {
                    if (annotation instanceof U8) {
                        writer.putByte((int) value);
                    } else if (annotation instanceof U16) {
                        writer.putShort((int) value);
                    } else if (annotation instanceof U32) {
                        writer.putUnsignedInt(value);
                    }
                }
            }
        }
        return writer.toByteArray();
    }

    public static final class Builder {

        public final Map<Class<?>, MethodConverter> converters = new HashMap<>();

        public CommandFactory build() {
            return new CommandFactory(new HashMap<>(converters));
        }
    }
}
