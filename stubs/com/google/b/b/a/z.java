// Stand-in for the JSON library's type adapters: a Gson factory for one type and its adapter.
package com.google.b.b.a;

import com.google.b.ak;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

public final class z {
    @SuppressWarnings("unchecked")
    public static TypeAdapterFactory a(com.google.b.c.a<?> type, ak adapter) {
        return TypeAdapters.newFactory((TypeToken<Object>) TypeToken.get(type.b_3), adapter);
    }
}
