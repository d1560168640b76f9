package ru.sellanix.evosign;

import android.support.v7.widget.bw;

// forwards changes of the wrapped adapter, shifted past the leading ad row
final class AdObserver extends bw {
    final AdLibraryAdapter adapter;

    AdObserver(AdLibraryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a() {
        this.adapter.a.a();
    }

    @Override
    public final void a(int positionStart, int itemCount) {
        // Library index 0 is adapter row 1, so each range starts one later; the full change above
        // is passed on unshifted.
        this.adapter.a.a(positionStart + 1, itemCount);
    }

    @Override
    public final void b(int positionStart, int itemCount) {
        this.adapter.a.b(positionStart + 1, itemCount);
    }

    @Override
    public final void c(int positionStart, int itemCount) {
        this.adapter.a.c(positionStart + 1, itemCount);
    }
}
