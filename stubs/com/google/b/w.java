// Stand-in for the JSON library's JsonElement, holding Gson's own element.
package com.google.b;

import com.google.gson.JsonElement;

public abstract class w {
    final JsonElement a;

    w(JsonElement element) {
        a = element;
    }
}
