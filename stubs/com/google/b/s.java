// Stand-in for the JSON library's InstanceCreator, as Gson's.
package com.google.b;

import com.google.gson.InstanceCreator;

public interface s extends InstanceCreator<Object> {
}
