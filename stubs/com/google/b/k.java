// Stand-in for the JSON library's Gson, on Gson itself.
package com.google.b;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class k {
    final Gson gson;

    k(Gson gson) {
        this.gson = gson;
    }

    /** The JSON of src, written as the given type. */
    public final String a(Object src, Type type) {
        return gson.toJson(src, type);
    }
}
