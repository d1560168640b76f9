// Stand-in for the JSON library's JsonPrimitive, on Gson's.
package com.google.b;

import com.google.gson.JsonPrimitive;

public final class ab extends w {
    public ab(Number number) {
        super(new JsonPrimitive(number));
    }
}
