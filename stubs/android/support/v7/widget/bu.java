// Stand-in for the support library's RecyclerView.Adapter: counts, types, creates and binds rows,
// and sends change notices through the field a.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class bu<VH extends cq> {
    public final bv a = new bv();

    /** The number of rows. */
    public abstract int a();

    /** The view type of a row. */
    public int a(int position) {
        return 0;
    }

    public abstract VH a(ViewGroup parent, int viewType);

    public abstract void a(VH holder, int position);

    /** Registers an observer of the change notices. */
    public final void a(bw observer) {
        a.observers.add(observer);
    }
}
