package ru.sellanix.evosign.Widgets.ZoomScrollView;

/**
 * Notified when a zoom starts and when it ends.
 */
public interface ZoomStateListener {
    void onZoomStart();
    void onZoomEnd();
}
