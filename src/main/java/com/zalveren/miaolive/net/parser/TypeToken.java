/*
 * Records the type argument of a concrete subclass at construction and returns it through getType,
 * so a parser can get a full generic type that erasure would otherwise lose.
 */
package com.zalveren.miaolive.net.parser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type through an anonymous subclass, as in new TypeToken&lt;List&lt;X&gt;&gt;() {}.
 */
public abstract class TypeToken<T> {

    private final Type type;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
