// Stand-in for the JSON library's TypeAdapter, as Gson's.
package com.google.b;

import com.google.gson.TypeAdapter;

public abstract class ak extends TypeAdapter<Object> {
}
