// Stand-in for the JSON mapper's type token: subclasses name T, b() reads it from the generic superclass.
package com.c.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    protected a_2() {
    }

    public final Type b() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
