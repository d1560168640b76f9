/*
 * Holds a stamp's image Uri as a string, fixed at creation, and a mutable selected flag that row
 * holders read when they bind.
 */
package ru.sellanix.evosign;

/**
 * One stamp of the library: the Uri of its image and whether it is selected.
 */
public final class LibraryItem {
    private final String uri;
    boolean selected = false;

    LibraryItem(String uri) {
        this.uri = uri;
    }

    public final String getUri() {
        return uri;
    }
}
