package com.zalveren.struct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a fixed-layout socket record. Fields are laid out back to back in ascending
 * index order (fields of a superclass first): an int takes 4 bytes, a long 8, and a String the
 * given length, so the record matches a packed little-endian C struct.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Struct {

    /**
     * This orders fields within one class only; subclass fields always follow superclass fields
     * whatever their index. Equal indexes leave the order to getDeclaredFields, which is
     * unspecified.
     */
    int index();

    /**
     * Byte width of a String field. A String without a length takes 4 bytes; length 0 means the
     * string runs to the end of the record.
     */
    int length() default 4;
}
