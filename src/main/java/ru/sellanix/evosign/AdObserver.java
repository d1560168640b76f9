/*
 * Built and registered by AdLibraryAdapter on its wrapped adapter. Each callback calls the
 * matching notify method on the outer adapter, so the RecyclerView only observes the outer
 * adapter.
 */
package ru.sellanix.evosign;

import android.support.v7.widget.RecyclerView;

// forwards changes of the wrapped adapter, shifted past the leading ad row
final class AdObserver extends RecyclerView.AdapterDataObserver {
    final AdLibraryAdapter adapter;

    AdObserver(AdLibraryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        // A full change needs no shift, because the whole outer list is rebound.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        this.adapter.notifyItemRangeChanged(positionStart + 1, itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserting at library index 3 notifies outer row 4.
        this.adapter.notifyItemRangeInserted(positionStart + 1, itemCount);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.adapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
    }
}
