/*
 * Lets the owning screen pause, resume and destroy banner ads shown in a RecyclerView.
 */
package ru.sellanix.evosign;

import android.support.v7.widget.RecyclerView;

interface AdsLifecycle {
    void pauseAds(RecyclerView recyclerView);
    void resumeAds(RecyclerView recyclerView);
    void destroyAds(RecyclerView recyclerView);
}
