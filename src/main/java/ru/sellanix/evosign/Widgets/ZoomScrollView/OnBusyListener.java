/*
 * EditActivity shows its progress from start until end, so every start needs a matching end.
 */
package ru.sellanix.evosign.Widgets.ZoomScrollView;

/**
 * Notified when the view starts and ends a long task, such as loading its image.
 */
public interface OnBusyListener {
    void onBusyStart();
    void onBusyEnd();
}
