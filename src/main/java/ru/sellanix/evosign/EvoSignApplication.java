/*
 * Creates one Tracker per process in onCreate and keeps it in a public field that screens reach
 * through the Application.
 */
package ru.sellanix.evosign;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * Holds the tracker that the screens send their events and errors to.
 */
public final class EvoSignApplication extends Application {
    public Tracker tracker;

    @Override
    public final void onCreate() {
        super.onCreate();
        tracker = new Tracker();
    }
}
