// Stand-in for the JSON library's JsonSerializer: turns a value into a JSON element.
package com.google.b;

public interface ad {
    w a(Object object);
}
