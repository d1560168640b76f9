// Stand-in for the support library's adapter data observable: hands each change notice to the
// registered observers.
package android.support.v7.widget;

import java.util.ArrayList;

public final class bv {
    final ArrayList<bw> observers = new ArrayList<>();

    /** Everything changed. */
    public final void a() {
        for (bw observer : observers) {
            observer.a();
        }
    }

    /** Rows changed. */
    public final void a(int positionStart, int itemCount) {
        for (bw observer : observers) {
            observer.a(positionStart, itemCount);
        }
    }

    /** Rows inserted. */
    public final void b(int positionStart, int itemCount) {
        for (bw observer : observers) {
            observer.b(positionStart, itemCount);
        }
    }

    /** Rows removed. */
    public final void c(int positionStart, int itemCount) {
        for (bw observer : observers) {
            observer.c(positionStart, itemCount);
        }
    }
}
