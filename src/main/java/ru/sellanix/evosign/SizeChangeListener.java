/*
 * Callback that receives a new width and height after a resize.
 */
package ru.sellanix.evosign;

public interface SizeChangeListener {
    void onResize(int width, int height);
}
