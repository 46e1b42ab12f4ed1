/*
 * Turns an annotated interface into a dynamic proxy whose calls each build a CommandMessage.
 * create checks the interface and packs its @ProtocolVersion into one number once. The invocation
 * handler then reads the called method's @CommandID, flag annotations and generic return type, and
 * turns the arguments into the command's data bytes.
 */
package rover.api;

import app.rc.session.CommandMessage;
import app.rover.buffer.ByteWriter;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.JustWait;
import com.ralranix.agri.operation.session.rover.annotations.NoResponse;
import com.ralranix.agri.operation.session.rover.annotations.ProtocolVersion;
import com.ralranix.agri.operation.session.rover.annotations.U16;
import com.ralranix.agri.operation.session.rover.annotations.U32;
import com.ralranix.agri.operation.session.rover.annotations.U8;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

public class ApiFactory {

    /**
     * Only a plain interface with no superinterfaces is accepted; anything else throws
     * IllegalArgumentException before a proxy is made.
     */
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        ProtocolVersion annotation = service.getAnnotation(ProtocolVersion.class);
        String version = null;
        if (annotation != null) {
            version = annotation.value();
        }
        // Packs the version as major<<24 + minor<<16 + patch: "3.1.0" gives 50331648 + 65536 + 0 =
        // 50397184. Without @ProtocolVersion the value stays 0.
        long v=0;
        if(version != null){
            Version ver = Version.parse(version);
            v = (ver.major << 24) + (ver.minor << 16) + ver.patch;
        }

        // Copied to a final local so the anonymous handler can capture it; every proxied call
        // shares this one value.
        final long version1 = v;
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object... objects) throws Throwable {
                        // equals, hashCode and toString on the proxy are answered by this handler
                        // object rather than being turned into commands.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, objects);
                        }
                        // Only methods returning CommandMessage or a subtype may be called; the
                        // check runs on each call, not at create time.
                        if (!CommandMessage.class.isAssignableFrom(method.getReturnType())) {
                            throw new IllegalStateException("return type must be XRTKCommand");
                        }

                        Class commandType = null;
                        // The first type argument, such as DeviceInfo in
                        // CommandMessage<DeviceInfo>, becomes the result type. A raw return type
                        // leaves it null, and an argument that is itself parameterized would fail
                        // the cast to Class.
                        if (method.getGenericReturnType() instanceof ParameterizedType) {
                            ParameterizedType commandGeneric = (ParameterizedType) method.getGenericReturnType();
                            Type[] types = commandGeneric.getActualTypeArguments();
                            if (types != null && types.length > 0) {
                                commandType = (Class) commandGeneric.getActualTypeArguments()[0];
                            }
                        }

                        CommandMessage command = new CommandMessage(commandType);
                        CommandID commandID = method.getAnnotation(CommandID.class);
                        // A missing @CommandID is found only when the method is called, after the
                        // command object has already been made.
                        if (commandID == null) {
                            throw new RuntimeException("API declarations need @CommandID");
                        }
                        command.commandId = commandID.value();
                        command.version = version1;
                        Annotation[] annotations = method.getAnnotations();
                        // Each annotation is checked on its own, so a method carrying both
                        // @NoResponse and @JustWait sets both flags.
                        for(int i = 0; i < annotations.length; i++) {
                            Annotation item = annotations[i];
                            if (item instanceof NoResponse)
                                command.noResponse = true;
                            else if (item instanceof JustWait)
                                command.responseOnly = true;
                        }
                        // The proxy receives null args for a no-argument method, so getters skip
                        // this block and leave data untouched.
                        if (objects != null && objects.length > 0) {
                            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                            ByteWriter byteWriter = new ByteWriter();
                            for (int i = 0; i < objects.length; i++) {
                                Object o = objects[i];
                                // A BufferSerializable argument supplies the data directly and
                                // stops the scan, so any later arguments are ignored.
                                if (o instanceof BufferSerializable) {
                                    command.data = ((BufferSerializable) o).getBuffer();
                                    break;
                                } else if (o instanceof Integer) {
                                    for (Annotation item : parameterAnnotations[i]) {
                                        if (item instanceof U8) {
                                            byteWriter.putByte((Integer) o);
                                        } else if (item instanceof U16) {
                                            byteWriter.putShort((Integer) o);
                                        }
                                    }
                                } else if (o instanceof Long) {
                                    for (Annotation item : parameterAnnotations[i]) {
                                        if (item instanceof U32) {
                                            byteWriter.putUnsignedInt((Long) o);
                                        }
                                    }
                                } else if (o instanceof byte[]) {
                                    byteWriter.putBytes((byte[]) o);
                                }
                            }
                            // An empty writer leaves data as it was, which keeps a
                            // BufferSerializable buffer that came first and leaves data unset for
                            // an empty byte[] argument.
                            if (byteWriter.size() > 0) {
                                command.data = byteWriter.toByteArray();
                            }
                            return command;
                        }
                        return command;
                    }
                });
    }
}
