// Stand-in for the JSON library's tree type adapter: a Gson factory that writes the values of one
// raw type through an ad serializer.
package com.google.b;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ai {
    public static TypeAdapterFactory b(com.google.b.c.a<?> type, final ad serializer) {
        final Class<?> rawType = TypeToken.get(type.b_3).getRawType();
        return new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> token) {
                if (token.getRawType() != rawType) {
                    return null;
                }
                return new TypeAdapter<T>() {
                    @Override
                    public void write(JsonWriter out, T value) {
                        gson.toJson(serializer.a(value).a, out);
                    }

                    @Override
                    public T read(JsonReader in) throws IOException {
                        throw new UnsupportedOperationException("serializer only");
                    }
                }.nullSafe();
            }
        };
    }
}
