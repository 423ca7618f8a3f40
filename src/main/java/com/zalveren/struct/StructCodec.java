/*
 * Converts argument lists and annotated objects to little-endian byte records and back. encode
 * passes each value to write, which picks a width by runtime type and recurses into arrays,
 * collections and nested objects. decode gives the record to a decoder from the installed
 * DecoderLocator when there is one; otherwise it builds the object through its no-argument
 * constructor and fills the fields via readField. Both directions share the per-class field order
 * that layout builds once and caches.
 */
package com.zalveren.struct;

import com.zalveren.struct.decoder.DecoderLocator;
import com.zalveren.struct.decoder.DecoderMethod;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Packs socket command arguments into one record and unpacks records into {@link Struct}-annotated
 * classes. Ints take 4 bytes, longs 8 (little-endian), {@link StringField}s their fixed length.
 */
public final class StructCodec {

    /**
     * Null until setDecoderLocator is called, which leaves every class to the annotation layout;
     * volatile so decode on other threads sees the installed locator.
     */
    private static volatile DecoderLocator decoderLocator;
    private static final Map<Class<?>, List<Field>> layouts = new ConcurrentHashMap<>();

    private StructCodec() {
    }

    /**
     * Installs the registry of hand-written decoders (ModelParserRegistry) that decode prefers over
     * the annotation layout.
     */
    public static void setDecoderLocator(DecoderLocator locator) {
        decoderLocator = locator;
    }

    /**
     * Concatenates the values in order. Integer, Short, Byte, Boolean (0 or 1) and null take 4
     * bytes; Long and Double 8; Float 4; StringField its length; String its UTF-8 bytes; byte[] and
     * int[] their contents; a Collection or Object[] each element; any other object its
     * {@link Struct} fields.
     */
    public static byte[] encode(Object... values) {
        // Example: encode(7, 2L, new StringField("ab", 4)) gives 16 bytes: 07 00 00 00, then 02
        // and seven zeros, then 'a' 'b' 00 00.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (values != null) {
            for (Object value : values) {
                write(out, value);
            }
        }
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    public static <T> T decode(byte[] data, Class<T> type) {
        // Read once so the null check and the call use the same locator; a decoder found here
        // takes the whole record and the annotations are not consulted.
        DecoderLocator locator = decoderLocator;
        if (locator != null) {
            DecoderMethod method = locator.findDecoder(type);
            if (method != null) {
                return (T) method.decode(data);
            }
        }
        try {
            // Any visibility works because the constructor is made accessible; a missing
            // constructor or an abstract type ends in IllegalArgumentException.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T target = constructor.newInstance();
            // A record shorter than the layout does not throw, because ByteUtils reads past the
            // end as 0 or an empty string.
            int offset = 0;
            for (Field field : layout(type)) {
                offset += readField(data, offset, field, target);
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot decode " + type.getName(), e);
        }
    }

    private static void write(ByteArrayOutputStream out, Object value) {
        byte[] buf;
        // Short and Byte widen to 4 bytes and a null element writes 4 zero bytes, so every
        // argument keeps its slot.
        if (value == null || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            buf = new byte[4];
            ByteUtils.writeInt(buf, 0, value == null ? 0 : ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            buf = new byte[4];
            ByteUtils.writeInt(buf, 0, (Boolean) value ? 1 : 0);
        } else if (value instanceof Long) {
            buf = new byte[8];
            ByteUtils.writeLong(buf, 0, (Long) value);
        } else if (value instanceof Float) {
            buf = new byte[4];
            ByteUtils.writeInt(buf, 0, Float.floatToIntBits((Float) value));
        } else if (value instanceof Double) {
            buf = new byte[8];
            ByteUtils.writeLong(buf, 0, Double.doubleToLongBits((Double) value));
        } else if (value instanceof StringField) {
            buf = ((StringField) value).toBytes();
        } else if (value instanceof String) {
            // No length prefix or terminator is added, so the string's end is known only from the
            // record's size.
            buf = ((String) value).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        } else if (value instanceof byte[]) {
            buf = (byte[]) value;
        } else if (value instanceof int[]) {
            for (int i : (int[]) value) {
                write(out, i);
            }
            return;
        } else if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                write(out, element);
            }
            return;
        } else if (value instanceof Object[]) {
            for (Object element : (Object[]) value) {
                write(out, element);
            }
            return;
        } else {
            writeStruct(out, value);
            return;
        }
        out.write(buf, 0, buf.length);
    }

    private static void writeStruct(ByteArrayOutputStream out, Object value) {
        try {
            for (Field field : layout(value.getClass())) {
                Object fieldValue = field.get(value);
                Struct struct = field.getAnnotation(Struct.class);
                if (field.getType() == String.class) {
                    String s = (String) fieldValue;
                    // Length 0 writes the whole string unpadded, the form readField reads to the
                    // record's end; any other length goes through StringField, so a null field
                    // becomes that many zero bytes.
                    write(out, struct.length() == 0 ? (s == null ? "" : s) : new StringField(s, struct.length()));
                } else if (field.getType() == byte[].class) {
                    byte[] bytes = fieldValue == null ? new byte[0] : (byte[]) fieldValue;
                    // A positive length cuts or zero-pads the array: length 4 and {1, 2} give 01
                    // 02 00 00.
                    if (struct.length() > 0) {
                        byte[] fixed = new byte[struct.length()];
                        System.arraycopy(bytes, 0, fixed, 0, Math.min(bytes.length, fixed.length));
                        bytes = fixed;
                    }
                    write(out, bytes);
                } else {
                    write(out, fieldValue);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot encode " + value.getClass().getName(), e);
        }
    }

    /**
     * Reads one field at offset and returns the bytes it occupies.
     */
    private static int readField(byte[] data, int offset, Field field, Object target) throws IllegalAccessException {
        Class<?> type = field.getType();
        Struct struct = field.getAnnotation(Struct.class);
        if (type == int.class || type == Integer.class) {
            field.set(target, ByteUtils.readInt(data, offset));
            return 4;
        } else if (type == long.class || type == Long.class) {
            field.set(target, ByteUtils.readLong(data, offset));
            return 8;
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(target, ByteUtils.readInt(data, offset) != 0);
            return 4;
        } else if (type == float.class || type == Float.class) {
            field.set(target, Float.intBitsToFloat(ByteUtils.readInt(data, offset)));
            return 4;
        } else if (type == double.class || type == Double.class) {
            field.set(target, Double.longBitsToDouble(ByteUtils.readLong(data, offset)));
            return 8;
        } else if (type == String.class) {
            // Length 0 takes every byte left: a 10-byte record with this field at offset 4 reads 6
            // bytes and ends at offset 10. A fixed length is counted in full even past the
            // record's end, so later fields read as 0 or empty.
            int length = struct.length() == 0 ? Math.max(data.length - offset, 0) : struct.length();
            field.set(target, ByteUtils.readString(data, offset, length));
            return length;
        } else if (type == byte[].class) {
            int length = struct.length() == 0 ? Math.max(data.length - offset, 0) : struct.length();
            byte[] bytes = new byte[length];
            // Only the bytes present are copied and the rest stay zero; past the end the copy
            // length is 0.
            ByteUtils.compareBytes(data, offset, bytes, 0, Math.min(length, Math.max(data.length - offset, 0)));
            field.set(target, bytes);
            return length;
        }
        throw new IllegalArgumentException("Unsupported struct field " + field);
    }

    /**
     * The @Struct fields of type and its superclasses, superclass fields first, each class's fields
     * in index order.
     */
    private static List<Field> layout(Class<?> type) {
        List<Field> cached = layouts.get(type);
        if (cached != null) {
            return cached;
        }
        List<Class<?>> chain = new ArrayList<>();
        // Prepending each class puts the topmost superclass first and type last.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : chain) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Struct.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    own.add(field);
                }
            }
            // Indexes order fields only within one class; the sort is stable, so fields sharing an
            // index keep getDeclaredFields order, which the JVM does not specify.
            own.sort(Comparator.comparingInt(f -> f.getAnnotation(Struct.class).index()));
            fields.addAll(own);
        }
        layouts.put(type, fields);
        return fields;
    }
}
