// Stand-in for the JSON library's preconditions.
package com.google.b.b;

public final class a_2 {
    public static void a(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
