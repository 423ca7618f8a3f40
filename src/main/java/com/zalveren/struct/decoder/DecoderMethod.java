/*
 * Wraps a static one-argument method found by name; decode looks it up on first use, caches it,
 * and unwraps failures thrown inside it.
 */
package com.zalveren.struct.decoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A static {@code methodName(byte[])} of decoderClass that builds a targetClass from a record.
 */
public class DecoderMethod {

    private final String methodName;
    private final Class<?> targetClass;
    private final Class<?> decoderClass;
    private Method method;

    public DecoderMethod(String methodName, Class<?> targetClass, Class<?> decoderClass) {
        this.methodName = methodName;
        this.targetClass = targetClass;
        this.decoderClass = decoderClass;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Object decode(byte[] data) {
        try {
            // The lookup runs once; later calls reuse the cached Method.
            if (method == null) {
                method = decoderClass.getDeclaredMethod(methodName, byte[].class);
                method.setAccessible(true);
            }
            // The null receiver means only a static method can be invoked.
            return method.invoke(null, (Object) data);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("No decoder " + decoderClass.getName() + "." + methodName, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                // An unchecked exception from the decoder is rethrown unchanged; checked
                // exceptions and Errors are wrapped in IllegalStateException.
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
