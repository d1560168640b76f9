// Stand-in for the JSON library's GsonBuilder: instance creators and type adapter factories,
// built into a real Gson.
package com.google.b;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class r {
    public final Map<Type, s> a_3 = new HashMap<>();
    public final List<TypeAdapterFactory> b = new ArrayList<>();

    public final k a() {
        GsonBuilder builder = new GsonBuilder();
        for (Map.Entry<Type, s> creator : a_3.entrySet()) {
            builder.registerTypeAdapter(creator.getKey(), creator.getValue());
        }
        for (TypeAdapterFactory factory : b) {
            builder.registerTypeAdapterFactory(factory);
        }
        return new k(builder.create());
    }
}
