// Stand-in for the JSON library's JsonArray, on Gson's.
package com.google.b;

import com.google.gson.JsonArray;

public final class t extends w {
    public t() {
        super(new JsonArray());
    }

    public final void a(w element) {
        ((JsonArray) a).add(element.a);
    }
}
