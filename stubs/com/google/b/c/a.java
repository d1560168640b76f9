// Stand-in for the JSON library's TypeToken: the type in b_3, taken from a subclass's type argument
// or given.
package com.google.b.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
    public final Type b_3;

    protected a() {
        b_3 = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    a(Type type) {
        b_3 = type;
    }

    public static a<?> a(Type type) {
        return new a<Object>(type);
    }
}
