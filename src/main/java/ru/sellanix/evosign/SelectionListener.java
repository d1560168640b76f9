/*
 * Carries row taps, with their item, and long presses from the row holders to the library screen.
 */
package ru.sellanix.evosign;

/**
 * Told of taps and long presses on library rows, by adapter position.
 */
interface SelectionListener {
    void onItemClicked(int position, LibraryItem item);

    boolean onItemLongClicked(int position);
}
